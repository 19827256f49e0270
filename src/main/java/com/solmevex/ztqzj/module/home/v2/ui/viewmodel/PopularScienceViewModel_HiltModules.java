/*
 * Declares two Hilt modules for PopularScienceViewModel. BindsModule puts the view model into the
 * ViewModel map keyed by its class. KeyModule adds the same class key to the key set that Hilt
 * consults for view models it can inject.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PopularScienceViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a holder for the two nested modules only.
   */
  private PopularScienceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PopularScienceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PopularScienceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PopularScienceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key of this map entry is what carries meaning; the boolean is a constant true.
      return true;
    }
  }
}
