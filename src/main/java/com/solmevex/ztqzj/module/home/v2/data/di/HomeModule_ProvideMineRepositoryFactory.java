/*
 * Supplies MineRepository objects by resolving a MineDatasource through the stored provider and
 * passing it to the HomeModule singleton's provideMineRepository. Because get() asks the provider
 * every time, this factory holds no repository or datasource between calls.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqzj.module.home.v2.data.datasource.MineDatasource;
import com.solmevex.ztqzj.module.home.v2.data.repository.MineRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideMineRepositoryFactory implements Factory<MineRepository> {
  private final Provider<MineDatasource> datasourceProvider;

  public HomeModule_ProvideMineRepositoryFactory(Provider<MineDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public MineRepository get() {
    return provideMineRepository(datasourceProvider.get());
  }

  public static HomeModule_ProvideMineRepositoryFactory create(
      Provider<MineDatasource> datasourceProvider) {
    return new HomeModule_ProvideMineRepositoryFactory(datasourceProvider);
  }

  public static MineRepository provideMineRepository(MineDatasource datasource) {
    // A null from the module method triggers a NullPointerException here instead of being returned
    // to the callers of get().
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideMineRepository(datasource));
  }
}
