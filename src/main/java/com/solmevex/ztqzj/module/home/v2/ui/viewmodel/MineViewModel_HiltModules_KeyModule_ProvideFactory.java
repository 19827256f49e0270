/*
 * Serves KeyModule's marker as a Dagger Factory; get and provide both return KeyModule.provide(),
 * and create hands out one shared instance.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class MineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized only on the first create call, and the JVM runs that initialization
   * just once.
   */
  private static final class InstanceHolder {
    private static final MineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
