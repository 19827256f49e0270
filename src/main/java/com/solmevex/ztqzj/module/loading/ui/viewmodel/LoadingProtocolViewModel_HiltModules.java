/*
 * Registers LoadingProtocolViewModel with Hilt's view model map. BindsModule adds the instance
 * under its class key, and KeyModule adds the same class key to the key set. Hilt can then
 * recognise the class as one it is able to create.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoadingProtocolViewModel_HiltModules {
  private LoadingProtocolViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoadingProtocolViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoadingProtocolViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoadingProtocolViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters; the boolean just fills the map entry.
      return true;
    }
  }
}
