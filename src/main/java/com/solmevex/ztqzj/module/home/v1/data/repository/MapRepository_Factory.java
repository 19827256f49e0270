/*
 * Builds MapRepository by calling its constructor with a MapDatasource taken from the provider on
 * each get(). This constructor route is separate from HomeModule's provideMapRepository, which
 * also yields a MapRepository.
 */
package com.solmevex.ztqzj.module.home.v1.data.repository;

import com.solmevex.ztqzj.module.home.v1.data.datasource.MapDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapRepository_Factory implements Factory<MapRepository> {
  private final Provider<MapDatasource> mapDatasourceProvider;

  public MapRepository_Factory(Provider<MapDatasource> mapDatasourceProvider) {
    this.mapDatasourceProvider = mapDatasourceProvider;
  }

  @Override
  public MapRepository get() {
    return newInstance(mapDatasourceProvider.get());
  }

  public static MapRepository_Factory create(Provider<MapDatasource> mapDatasourceProvider) {
    return new MapRepository_Factory(mapDatasourceProvider);
  }

  /**
   * Static route that takes the datasource directly, without a provider.
   */
  public static MapRepository newInstance(MapDatasource mapDatasource) {
    return new MapRepository(mapDatasource);
  }
}
