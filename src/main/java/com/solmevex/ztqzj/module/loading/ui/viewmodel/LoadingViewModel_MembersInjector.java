/*
 * Sets the three repositories inherited from the base view model on an existing LoadingViewModel.
 * Each injectMembers call reads every provider once and passes the result to
 * BaseViewModel_MembersInjector, in the order city, user, common. The work matches the setter
 * steps in LoadingViewModel_Factory.get(), but here the constructor-supplied weather and loading
 * repositories are not touched.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingViewModel_MembersInjector implements MembersInjector<LoadingViewModel> {
  private final Provider<ZjCityRepository> cityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public LoadingViewModel_MembersInjector(Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  public static MembersInjector<LoadingViewModel> create(
      Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LoadingViewModel_MembersInjector(cityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(LoadingViewModel instance) {
    // The instance must already be constructed. A second call asks the providers again and repeats
    // each setter.
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, cityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
  }
}
