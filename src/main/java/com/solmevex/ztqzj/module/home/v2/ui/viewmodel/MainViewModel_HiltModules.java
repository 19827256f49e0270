/*
 * Registers MainViewModel with Hilt's ViewModel lookup through two map entries keyed lazily by the
 * class. BindsModule exposes the injected MainViewModel as a ViewModel. KeyModule adds the class
 * to the key set that marks it as one Hilt can create.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a placeholder required by the map; Hilt only checks whether the key is
      // present.
      return true;
    }
  }
}
