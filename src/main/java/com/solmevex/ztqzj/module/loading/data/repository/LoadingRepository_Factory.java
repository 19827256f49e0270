/*
 * Builds LoadingRepository through its constructor, taking the LoadingDatasource from a provider
 * on each get().
 */
package com.solmevex.ztqzj.module.loading.data.repository;

import com.solmevex.ztqzj.module.loading.data.datasource.LoadingDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingRepository_Factory implements Factory<LoadingRepository> {
  private final Provider<LoadingDatasource> datasourceProvider;

  public LoadingRepository_Factory(Provider<LoadingDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public LoadingRepository get() {
    // Each call returns a new repository with whatever datasource the provider gives back; any
    // sharing of instances has to come from the provider.
    return newInstance(datasourceProvider.get());
  }

  public static LoadingRepository_Factory create(Provider<LoadingDatasource> datasourceProvider) {
    return new LoadingRepository_Factory(datasourceProvider);
  }

  public static LoadingRepository newInstance(LoadingDatasource datasource) {
    return new LoadingRepository(datasource);
  }
}
