/*
 * Fills in the city, user and common repositories on a MainViewModel that already exists. The
 * saved-state handle is not held here, because only the constructor takes it. Every injectMembers
 * call gets one value from each provider and hands it to the matching
 * BaseViewModel_MembersInjector setter.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public MainViewModel_MembersInjector(Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers do not depend on this concrete class; the
   * argument order matches the constructor.
   */
  public static MembersInjector<MainViewModel> create(
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new MainViewModel_MembersInjector(zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
  }
}
