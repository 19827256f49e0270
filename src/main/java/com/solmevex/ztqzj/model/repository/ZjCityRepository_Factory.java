/*
 * Builds ZjCityRepository objects for Dagger. create() only wraps the ZjCityDatasource provider.
 * Each get() call asks the provider for a value and passes it to newInstance, which calls the
 * constructor, so the datasource is not resolved until get() runs.
 */
package com.solmevex.ztqzj.model.repository;

import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZjCityRepository_Factory implements Factory<ZjCityRepository> {
  private final Provider<ZjCityDatasource> datasourceProvider;

  public ZjCityRepository_Factory(Provider<ZjCityDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ZjCityRepository get() {
    return newInstance(datasourceProvider.get());
  }

  public static ZjCityRepository_Factory create(Provider<ZjCityDatasource> datasourceProvider) {
    return new ZjCityRepository_Factory(datasourceProvider);
  }

  public static ZjCityRepository newInstance(ZjCityDatasource datasource) {
    return new ZjCityRepository(datasource);
  }
}
