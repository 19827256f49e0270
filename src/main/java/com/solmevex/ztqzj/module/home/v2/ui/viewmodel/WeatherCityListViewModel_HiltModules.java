/*
 * Registers WeatherCityListViewModel with Hilt through two modules. BindsModule maps the class key
 * to the view model as a ViewModel binding. KeyModule records the same class key in Hilt's key set
 * of injectable view models.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WeatherCityListViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a namespace for the nested modules only.
   */
  private WeatherCityListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WeatherCityListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WeatherCityListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WeatherCityListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key on this entry is the meaningful part; the value is always true.
      return true;
    }
  }
}
