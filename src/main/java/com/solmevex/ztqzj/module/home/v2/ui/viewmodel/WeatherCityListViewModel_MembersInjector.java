/*
 * Applies setter injection to an existing WeatherCityListViewModel. It sets the city, user and
 * common repositories via BaseViewModel_MembersInjector, using values drawn from three providers.
 * The steps and their order are the same as in WeatherCityListViewModel_Factory.get() after
 * construction.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherCityListViewModel_MembersInjector implements MembersInjector<WeatherCityListViewModel> {
  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public WeatherCityListViewModel_MembersInjector(
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Returns the MembersInjector interface rather than this concrete class.
   */
  public static MembersInjector<WeatherCityListViewModel> create(
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new WeatherCityListViewModel_MembersInjector(zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(WeatherCityListViewModel instance) {
    // Provider values are fetched at call time, once per setter. The city, user, common order
    // mirrors the factory, so both injection routes set the repositories in the same sequence.
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
  }
}
