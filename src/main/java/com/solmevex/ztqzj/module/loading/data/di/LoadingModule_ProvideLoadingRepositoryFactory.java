/*
 * Backs a Dagger binding for LoadingRepository: get() takes a LoadingDatasource from its provider
 * and hands it to LoadingModule.INSTANCE.provideLoadingRepository. The static
 * provideLoadingRepository can be called directly with a datasource the caller already holds,
 * skipping the provider.
 */
package com.solmevex.ztqzj.module.loading.data.di;

import com.solmevex.ztqzj.module.loading.data.datasource.LoadingDatasource;
import com.solmevex.ztqzj.module.loading.data.repository.LoadingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadingModule_ProvideLoadingRepositoryFactory implements Factory<LoadingRepository> {
  private final Provider<LoadingDatasource> datasourceProvider;

  public LoadingModule_ProvideLoadingRepositoryFactory(
      Provider<LoadingDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public LoadingRepository get() {
    return provideLoadingRepository(datasourceProvider.get());
  }

  public static LoadingModule_ProvideLoadingRepositoryFactory create(
      Provider<LoadingDatasource> datasourceProvider) {
    return new LoadingModule_ProvideLoadingRepositoryFactory(datasourceProvider);
  }

  public static LoadingRepository provideLoadingRepository(LoadingDatasource datasource) {
    // The module's result is checked for null, so a null repository throws a NullPointerException
    // here rather than being injected.
    return Preconditions.checkNotNullFromProvides(LoadingModule.INSTANCE.provideLoadingRepository(datasource));
  }
}
