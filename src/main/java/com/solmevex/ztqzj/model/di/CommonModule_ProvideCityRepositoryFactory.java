/*
 * Supplies a ZjCityRepository: get() takes a ZjCityDatasource from its provider and passes it to
 * CommonModule.INSTANCE.provideCityRepository. Any Provider<ZjCityDatasource> can feed it, such as
 * ZjCityDatasource_Factory or CommonModule_ProvideCityDatasourceFactory, giving a chain from
 * ZjV2Api to datasource to repository.
 */
package com.solmevex.ztqzj.model.di;

import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;
import com.solmevex.ztqzj.model.repository.ZjCityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCityRepositoryFactory implements Factory<ZjCityRepository> {
  private final Provider<ZjCityDatasource> cityDatasourceProvider;

  public CommonModule_ProvideCityRepositoryFactory(
      Provider<ZjCityDatasource> cityDatasourceProvider) {
    this.cityDatasourceProvider = cityDatasourceProvider;
  }

  @Override
  public ZjCityRepository get() {
    return provideCityRepository(cityDatasourceProvider.get());
  }

  public static CommonModule_ProvideCityRepositoryFactory create(
      Provider<ZjCityDatasource> cityDatasourceProvider) {
    return new CommonModule_ProvideCityRepositoryFactory(cityDatasourceProvider);
  }

  public static ZjCityRepository provideCityRepository(ZjCityDatasource cityDatasource) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // being returned.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideCityRepository(cityDatasource));
  }
}
