/*
 * Supplies MapRepository by passing a MapDatasource, read from its provider on each get(), to
 * HomeModule.INSTANCE.provideMapRepository. The module method decides which repository is returned
 * and whether it is shared. This factory only forwards the datasource and checks the result.
 */
package com.solmevex.ztqzj.module.home.v1.data.di;

import com.solmevex.ztqzj.module.home.v1.data.datasource.MapDatasource;
import com.solmevex.ztqzj.module.home.v1.data.repository.MapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideMapRepositoryFactory implements Factory<MapRepository> {
  private final Provider<MapDatasource> datasourceProvider;

  public HomeModule_ProvideMapRepositoryFactory(Provider<MapDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public MapRepository get() {
    // The datasource is requested again on every call, so the provider's scoping decides whether
    // repositories share one datasource.
    return provideMapRepository(datasourceProvider.get());
  }

  public static HomeModule_ProvideMapRepositoryFactory create(
      Provider<MapDatasource> datasourceProvider) {
    return new HomeModule_ProvideMapRepositoryFactory(datasourceProvider);
  }

  public static MapRepository provideMapRepository(MapDatasource datasource) {
    // A null from the module method raises an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideMapRepository(datasource));
  }
}
