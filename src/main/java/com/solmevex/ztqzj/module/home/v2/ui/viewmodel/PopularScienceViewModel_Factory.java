/*
 * Builds PopularScienceViewModel objects for Dagger from five providers. Each get() call
 * constructs the view model from a SavedStateHandle and a WeatherRepository, then sets the city,
 * user and common repositories through BaseViewModel_MembersInjector before returning it. The
 * static create() wraps the providers into a factory. The static newInstance() is the bare
 * constructor call, for code that already holds the two constructor values.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until get() runs.
 */
public final class PopularScienceViewModel_Factory implements Factory<PopularScienceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public PopularScienceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public PopularScienceViewModel get() {
    // The constructor arguments are fetched first. Each get() call asks every provider again, so
    // whether repositories are shared or fresh depends only on how those providers are scoped.
    PopularScienceViewModel instance = newInstance(savedStateHandleProvider.get(), weatherRepositoryProvider.get());
    // These setters run only after construction, so the constructor body cannot rely on the city,
    // user or common repository being set by this path.
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static PopularScienceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new PopularScienceViewModel_Factory(savedStateHandleProvider, weatherRepositoryProvider, zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Takes only the two constructor values. A caller using it directly must then apply the three
   * repository setters itself, as get() does.
   */
  public static PopularScienceViewModel newInstance(SavedStateHandle savedStateHandle,
      WeatherRepository weatherRepository) {
    return new PopularScienceViewModel(savedStateHandle, weatherRepository);
  }
}
