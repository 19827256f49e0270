/*
 * Builds WeatherViewModel objects for Dagger from six providers. Three of them, the
 * SavedStateHandle, WeatherRepository and MapRepository, go into the constructor. The other three
 * supply the city, user and common repositories, which BaseViewModel_MembersInjector sets on the
 * new object before get() returns it. The static create() bundles the providers, and newInstance()
 * is the plain constructor call.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.module.home.v2.data.repository.MapRepository;
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  /**
   * The first three providers feed the constructor, in this order; the last three serve setter
   * injection only.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public WeatherViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.stateProvider = stateProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public WeatherViewModel get() {
    // The argument order must match the WeatherViewModel constructor: state, weather repository,
    // map repository. Each get() call asks every provider again, so instance sharing follows
    // provider scope.
    WeatherViewModel instance = newInstance(stateProvider.get(), weatherRepositoryProvider.get(), mapRepositoryProvider.get());
    // The setters run only after construction, so the constructor cannot see the city, user or
    // common repository through this path.
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  public static WeatherViewModel_Factory create(Provider<SavedStateHandle> stateProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new WeatherViewModel_Factory(stateProvider, weatherRepositoryProvider, mapRepositoryProvider, zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Leaves the three base repositories unset. A direct caller must apply the setters itself, as
   * get() does.
   */
  public static WeatherViewModel newInstance(SavedStateHandle state,
      WeatherRepository weatherRepository, MapRepository mapRepository) {
    return new WeatherViewModel(state, weatherRepository, mapRepository);
  }
}
