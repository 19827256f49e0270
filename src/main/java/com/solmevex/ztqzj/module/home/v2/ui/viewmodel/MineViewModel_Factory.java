/*
 * Builds MineViewModel objects. newInstance runs the constructor with the saved-state handle and a
 * MineRepository. get then applies the city, user and common repositories through the
 * BaseViewModel_MembersInjector setters. The five providers are stored unresolved and asked for
 * values only when get runs, once per call.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.module.home.v2.data.repository.MineRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The only screen-specific dependency; it goes to the constructor, while the three providers
   * below feed base-class setters.
   */
  private final Provider<MineRepository> mineRepositoryProvider;

  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public MineViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MineRepository> mineRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public MineViewModel get() {
    // Runs the constructor first; the setters that follow can only act on an object that already
    // exists, so the constructor sees no base-class repositories.
    MineViewModel instance = newInstance(savedStateHandleProvider.get(), mineRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    // Uses the same city, user, common order as MineViewModel_MembersInjector.
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static MineViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MineRepository> mineRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new MineViewModel_Factory(savedStateHandleProvider, mineRepositoryProvider, zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Returns an object whose base-class repositories are unset until the three setters run.
   */
  public static MineViewModel newInstance(SavedStateHandle savedStateHandle,
      MineRepository mineRepository) {
    return new MineViewModel(savedStateHandle, mineRepository);
  }
}
