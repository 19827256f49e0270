/*
 * Builds a CityRepository by pulling a CityDatasource from the injected provider and handing it to
 * CoreModule's provideCityRepository, then null-checks the result.
 */
package com.solmevex.ztqcorelib.core.data.di;

import com.solmevex.ztqcorelib.core.data.datasource.CityDatasource;
import com.solmevex.ztqcorelib.core.data.repository.CityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideCityRepositoryFactory implements Factory<CityRepository> {
  private final Provider<CityDatasource> cityDatasourceProvider;

  public CoreModule_ProvideCityRepositoryFactory(Provider<CityDatasource> cityDatasourceProvider) {
    this.cityDatasourceProvider = cityDatasourceProvider;
  }

  @Override
  public CityRepository get() {
    // The datasource is requested anew on every get, so whether repositories share one depends on
    // how the given provider scopes it.
    return provideCityRepository(cityDatasourceProvider.get());
  }

  public static CoreModule_ProvideCityRepositoryFactory create(
      Provider<CityDatasource> cityDatasourceProvider) {
    return new CoreModule_ProvideCityRepositoryFactory(cityDatasourceProvider);
  }

  public static CityRepository provideCityRepository(CityDatasource cityDatasource) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCityRepository(cityDatasource));
  }
}
