/*
 * Wraps WeatherCityListViewModel_HiltModules.KeyModule.provide() as a Dagger Factory<Boolean>. Its
 * get() returns the boxed constant true, and create() returns one shared instance.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class WeatherCityListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WeatherCityListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WeatherCityListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM loads this nested class lazily on first access, so the single instance is created
     * once and is thread-safe.
     */
    private static final WeatherCityListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeatherCityListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
