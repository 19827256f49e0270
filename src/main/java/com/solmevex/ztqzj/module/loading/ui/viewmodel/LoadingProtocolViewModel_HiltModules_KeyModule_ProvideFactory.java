/*
 * Supplies KeyModule's true entry for LoadingProtocolViewModel as a Dagger Factory by delegating
 * to KeyModule.provide().
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel;

import dagger.internal.Factory;

public final class LoadingProtocolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoadingProtocolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoadingProtocolViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the factory only when first used, and create() always returns that
   * one instance; sharing is possible because the factory holds no state.
   */
  private static final class InstanceHolder {
    private static final LoadingProtocolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoadingProtocolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
