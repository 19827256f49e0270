/*
 * Creates LoadingViewModel by passing a WeatherRepository and a LoadingRepository to its
 * constructor, then setting the city, user and common repositories through
 * BaseViewModel_MembersInjector. All five providers are read on each get(), in that order, so
 * every call returns a new view model. The three setter steps are the same as in
 * LoadingProtocolViewModel_Factory; only the constructor arguments differ.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository;
import com.solmevex.ztqzj.module.loading.data.repository.LoadingRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingViewModel_Factory implements Factory<LoadingViewModel> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  /**
   * Supplies the LoadingRepository that becomes the second constructor argument.
   */
  private final Provider<LoadingRepository> repositoryProvider;

  private final Provider<ZjCityRepository> cityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public LoadingViewModel_Factory(Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<LoadingRepository> repositoryProvider,
      Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public LoadingViewModel get() {
    // The order of arguments matters: the weather repository comes first and the loading
    // repository second, matching the LoadingViewModel constructor.
    LoadingViewModel instance = newInstance(weatherRepositoryProvider.get(), repositoryProvider.get());
    // These setters run only after the constructor returns, so the three repositories cannot be
    // used by code inside the constructor.
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, cityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static LoadingViewModel_Factory create(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<LoadingRepository> repositoryProvider,
      Provider<ZjCityRepository> cityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new LoadingViewModel_Factory(weatherRepositoryProvider, repositoryProvider, cityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Returns a view model without the three setter-injected repositories; a caller using this
   * directly must set them, as get() does.
   */
  public static LoadingViewModel newInstance(WeatherRepository weatherRepository,
      LoadingRepository repository) {
    return new LoadingViewModel(weatherRepository, repository);
  }
}
