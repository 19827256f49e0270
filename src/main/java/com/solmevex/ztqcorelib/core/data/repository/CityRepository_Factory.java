/*
 * Constructs CityRepository with its constructor, passing it a CityDatasource taken from the
 * stored provider on each get.
 */
package com.solmevex.ztqcorelib.core.data.repository;

import com.solmevex.ztqcorelib.core.data.datasource.CityDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRepository_Factory implements Factory<CityRepository> {
  private final Provider<CityDatasource> cityDatasourceProvider;

  public CityRepository_Factory(Provider<CityDatasource> cityDatasourceProvider) {
    this.cityDatasourceProvider = cityDatasourceProvider;
  }

  @Override
  public CityRepository get() {
    return newInstance(cityDatasourceProvider.get());
  }

  public static CityRepository_Factory create(Provider<CityDatasource> cityDatasourceProvider) {
    return new CityRepository_Factory(cityDatasourceProvider);
  }

  /**
   * Static path for callers that already hold a datasource: it skips the provider and makes a new
   * repository on every call.
   */
  public static CityRepository newInstance(CityDatasource cityDatasource) {
    return new CityRepository(cityDatasource);
  }
}
