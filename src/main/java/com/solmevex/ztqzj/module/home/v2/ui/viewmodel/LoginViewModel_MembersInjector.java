/*
 * Sets the three base-class repositories on a LoginViewModel that was built elsewhere. It holds
 * only the city, user and common providers, while the constructor's UserRepository is the
 * factory's concern. Each injectMembers call draws one value from every provider and hands it to
 * the matching BaseViewModel_MembersInjector setter.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public LoginViewModel_MembersInjector(Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Has the same three-provider order as the constructor, and returns the interface type so
   * callers depend only on MembersInjector.
   */
  public static MembersInjector<LoginViewModel> create(
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LoginViewModel_MembersInjector(zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // City, then user, then common, the same sequence as LoginViewModel_Factory.get, so both paths
    // fill the base class the same way.
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
  }
}
