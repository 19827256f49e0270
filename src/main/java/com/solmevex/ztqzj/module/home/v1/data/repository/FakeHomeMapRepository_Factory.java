/*
 * Builds a FakeHomeMapRepository from a MapDatasource, using the same create/get/newInstance
 * pattern as the other factories. Every get() constructs a new repository around whatever
 * datasource the provider returns at that moment.
 */
package com.solmevex.ztqzj.module.home.v1.data.repository;

import com.solmevex.ztqzj.module.home.v1.data.datasource.MapDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FakeHomeMapRepository_Factory implements Factory<FakeHomeMapRepository> {
  private final Provider<MapDatasource> mapDatasourceProvider;

  public FakeHomeMapRepository_Factory(Provider<MapDatasource> mapDatasourceProvider) {
    this.mapDatasourceProvider = mapDatasourceProvider;
  }

  @Override
  public FakeHomeMapRepository get() {
    return newInstance(mapDatasourceProvider.get());
  }

  public static FakeHomeMapRepository_Factory create(
      Provider<MapDatasource> mapDatasourceProvider) {
    return new FakeHomeMapRepository_Factory(mapDatasourceProvider);
  }

  /**
   * Direct construction used by get(); it can also be called with a datasource already in hand.
   */
  public static FakeHomeMapRepository newInstance(MapDatasource mapDatasource) {
    return new FakeHomeMapRepository(mapDatasource);
  }
}
