/*
 * Adds LoadingViewModel to Hilt's view model map through BindsModule and adds its class key to
 * Hilt's key set through KeyModule. Both entries use the same LoadingViewModel class key, which
 * keeps the two maps matched.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoadingViewModel_HiltModules {
  private LoadingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoadingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoadingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoadingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key carries the meaning; the boolean only fills the map entry.
      return true;
    }
  }
}
