/*
 * Serves the KeyModule marker as a Dagger Factory; get and provide both return
 * KeyModule.provide(), and create hands out one shared instance.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class JcViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JcViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JcViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until create first touches it, and JVM class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final JcViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JcViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
