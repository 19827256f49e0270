/*
 * Sets the city, user and common repositories on a MineViewModel built elsewhere. MineRepository
 * is not held here, because only the constructor takes it. Every injectMembers call resolves all
 * three providers again and passes each value to the matching BaseViewModel_MembersInjector
 * setter.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineViewModel_MembersInjector implements MembersInjector<MineViewModel> {
  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public MineViewModel_MembersInjector(Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Has the same argument order as the constructor, and returns the interface type so callers
   * depend only on MembersInjector.
   */
  public static MembersInjector<MineViewModel> create(
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new MineViewModel_MembersInjector(zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(MineViewModel instance) {
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
  }
}
