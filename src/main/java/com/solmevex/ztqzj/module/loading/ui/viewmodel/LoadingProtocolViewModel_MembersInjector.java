/*
 * Sets the three repositories inherited from the base view model on a LoadingProtocolViewModel
 * that has already been constructed. Each injectMembers call reads every provider once and passes
 * the result to BaseViewModel_MembersInjector, in the order city, user, common. The work matches
 * the setter steps in LoadingProtocolViewModel_Factory.get(), but here it can be applied to an
 * instance built elsewhere.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingProtocolViewModel_MembersInjector implements MembersInjector<LoadingProtocolViewModel> {
  private final Provider<ZjCityRepository> cityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public LoadingProtocolViewModel_MembersInjector(
      Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<LoadingProtocolViewModel> create(
      Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LoadingProtocolViewModel_MembersInjector(cityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(LoadingProtocolViewModel instance) {
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, cityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
  }
}
