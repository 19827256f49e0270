/*
 * Builds JcViewModel objects for Dagger in two steps. newInstance calls the constructor with the
 * saved-state handle and the two screen repositories. get then passes the city, user and common
 * repositories to the BaseViewModel_MembersInjector setters. Every get call asks all six providers
 * again, so whether instances are shared depends on how each binding is scoped. create only wraps
 * the providers, and no object is built until get runs.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqzj.model.repository.CommonRepository;
import com.solmevex.ztqzj.model.repository.UserRepository;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;
import com.solmevex.ztqzj.module.home.v2.data.repository.JcRepository;
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository;
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency and resolves them only inside get, never in the constructor.
 */
public final class JcViewModel_Factory implements Factory<JcViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<JcRepository> jcRepositoryProvider;

  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<ZjCityRepository> zjCityRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public JcViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<JcRepository> jcRepositoryProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.jcRepositoryProvider = jcRepositoryProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.zjCityRepositoryProvider = zjCityRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public JcViewModel get() {
    // The constructor receives only these three values. The base-class repositories are set
    // afterwards, so the JcViewModel constructor cannot yet see the city, user or common
    // repository.
    JcViewModel instance = newInstance(savedStateHandleProvider.get(), jcRepositoryProvider.get(), weatherRepositoryProvider.get());
    // The setters run in city, user, common order, matching JcViewModel_MembersInjector, so both
    // paths leave the object in the same state.
    BaseViewModel_MembersInjector.injectSetCityRepository(instance, zjCityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSetCommonRepository(instance, commonRepositoryProvider.get());
    return instance;
  }

  /**
   * Same result as the public constructor; the arguments must keep this positional order because
   * each is stored in the same-named field.
   */
  public static JcViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<JcRepository> jcRepositoryProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<ZjCityRepository> zjCityRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new JcViewModel_Factory(savedStateHandleProvider, jcRepositoryProvider, weatherRepositoryProvider, zjCityRepositoryProvider, userRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Runs the constructor alone and returns an object whose base-class repositories are still
   * unset; a caller must apply the three setters, as get does.
   */
  public static JcViewModel newInstance(SavedStateHandle savedStateHandle,
      JcRepository jcRepository, WeatherRepository weatherRepository) {
    return new JcViewModel(savedStateHandle, jcRepository, weatherRepository);
  }
}
