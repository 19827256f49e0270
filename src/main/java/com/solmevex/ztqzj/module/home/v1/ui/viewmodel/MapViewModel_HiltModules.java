/*
 * Registers MapViewModel with Hilt's view-model maps in two parts. KeyModule adds the class to the
 * key set, and BindsModule maps the same class key to the injected MapViewModel, typed as a
 * ViewModel. Both use LazyClassKey on MapViewModel.class, so the two entries refer to the same
 * key.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapViewModel_HiltModules {

  /**
   * Private constructor, because the class only groups the two nested modules.
   */
  private MapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks presence; the class key carries the meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapViewModel vm);
  }
}
