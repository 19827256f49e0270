/*
 * Creates MapViewModel from four dependencies: a SavedStateHandle, two HomeMapRepository instances
 * and a CityRepository. get() reads each provider once per call, in parameter order, and passes
 * the values to newInstance, which calls the constructor. The two repository providers have the
 * same type, so only their position tells them apart. The second argument becomes repository and
 * the third becomes fakeRepository. Swapping them in create or in the constructor would still
 * compile but would wire the wrong repository.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solmevex.ztqcorelib.core.data.repository.CityRepository;
import com.solmevex.ztqzj.module.home.v1.data.repository.HomeMapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeMapRepository> repositoryProvider;

  /**
   * Same type as repositoryProvider; only its position in the argument lists keeps the two apart.
   */
  private final Provider<HomeMapRepository> fakeRepositoryProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  public MapViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeMapRepository> repositoryProvider,
      Provider<HomeMapRepository> fakeRepositoryProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.fakeRepositoryProvider = fakeRepositoryProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  @Override
  public MapViewModel get() {
    // Each call builds a new view model and draws a fresh value from every provider.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), fakeRepositoryProvider.get(), cityRepositoryProvider.get());
  }

  public static MapViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeMapRepository> repositoryProvider,
      Provider<HomeMapRepository> fakeRepositoryProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    return new MapViewModel_Factory(savedStateHandleProvider, repositoryProvider, fakeRepositoryProvider, cityRepositoryProvider);
  }

  public static MapViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeMapRepository repository, HomeMapRepository fakeRepository,
      CityRepository cityRepository) {
    // Argument order must match MapViewModel's constructor exactly, because the compiler cannot
    // catch a swap of the two repositories.
    return new MapViewModel(savedStateHandle, repository, fakeRepository, cityRepository);
  }
}
