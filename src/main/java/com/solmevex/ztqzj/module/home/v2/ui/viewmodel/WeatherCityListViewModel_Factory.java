/*
 * Builds WeatherCityListViewModel objects for Dagger. Each get() call constructs the view model
 * from a SavedStateHandle alone, then sets the city, user and common repositories through
 * BaseViewModel_MembersInjector before returning it. The static create() bundles four providers
 * into a factory.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherCityListViewModel_Factory implements Factory<WeatherCityListViewModel> {
  /**
   * Only this provider feeds the constructor; the other three are used for setter injection after
   * the object exists.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public WeatherCityListViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.stateProvider = stateProvider;
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public WeatherCityListViewModel get() {
    // Only the SavedStateHandle goes into the constructor. Each later provider is asked anew on
    // every get() call, so sharing across instances depends on provider scope.
    WeatherCityListViewModel instance = newInstance(stateProvider.get());
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static WeatherCityListViewModel_Factory create(
      Provider<SavedStateHandle> stateProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new WeatherCityListViewModel_Factory(stateProvider, zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Returns an object whose three base repositories are still unset. get() applies the setters
   * right after this call.
   */
  public static WeatherCityListViewModel newInstance(SavedStateHandle state) {
    return new WeatherCityListViewModel(state);
  }
}
