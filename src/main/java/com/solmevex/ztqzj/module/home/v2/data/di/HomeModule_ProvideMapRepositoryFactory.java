/*
 * Supplies MapRepository objects by resolving a MapDatasource from its provider and passing it to
 * the HomeModule singleton's provideMapRepository. The datasource is fetched through the provider
 * on every call to get() rather than kept from construction.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqzj.module.home.v2.data.datasource.MapDatasource;
import com.solmevex.ztqzj.module.home.v2.data.repository.MapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideMapRepositoryFactory implements Factory<MapRepository> {
  private final Provider<MapDatasource> datasourceProvider;

  public HomeModule_ProvideMapRepositoryFactory(Provider<MapDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public MapRepository get() {
    return provideMapRepository(datasourceProvider.get());
  }

  public static HomeModule_ProvideMapRepositoryFactory create(
      Provider<MapDatasource> datasourceProvider) {
    return new HomeModule_ProvideMapRepositoryFactory(datasourceProvider);
  }

  public static MapRepository provideMapRepository(MapDatasource datasource) {
    // Null from the module method ends in a NullPointerException here, so get() either returns a
    // non-null MapRepository or throws.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideMapRepository(datasource));
  }
}
