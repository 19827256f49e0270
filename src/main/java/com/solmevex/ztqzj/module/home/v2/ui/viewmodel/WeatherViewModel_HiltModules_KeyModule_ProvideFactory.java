/*
 * Supplies the WeatherViewModel KeyModule's constant true as a Dagger Factory<Boolean>. The
 * create() method returns one shared instance kept in a holder class.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class WeatherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WeatherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WeatherViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create() call, so the instance is built once
     * and shared.
     */
    private static final WeatherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeatherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
