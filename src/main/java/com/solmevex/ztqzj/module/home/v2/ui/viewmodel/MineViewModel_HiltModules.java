/*
 * Registers MineViewModel with Hilt's ViewModel lookup through two lazily class-keyed map entries.
 * BindsModule exposes the injected MineViewModel as a ViewModel. KeyModule records the class in
 * the key set that lists the ViewModels Hilt can build.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MineViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Marker only; the lookup reads the key, not the true value.
      return true;
    }
  }
}
