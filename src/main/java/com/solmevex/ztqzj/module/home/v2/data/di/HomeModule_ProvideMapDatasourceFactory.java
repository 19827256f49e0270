/*
 * Supplies MapDatasource objects: get() takes a ZjV2Api from the stored provider and hands it to
 * the HomeModule singleton's provideMapDatasource, and create() is the static way to build the
 * factory around that provider.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;
import com.solmevex.ztqzj.module.home.v2.data.datasource.MapDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideMapDatasourceFactory implements Factory<MapDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public HomeModule_ProvideMapDatasourceFactory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MapDatasource get() {
    return provideMapDatasource(apiProvider.get());
  }

  public static HomeModule_ProvideMapDatasourceFactory create(Provider<ZjV2Api> apiProvider) {
    return new HomeModule_ProvideMapDatasourceFactory(apiProvider);
  }

  public static MapDatasource provideMapDatasource(ZjV2Api api) {
    // Throws NullPointerException when the module returns null, so a null datasource never leaves
    // this factory.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideMapDatasource(api));
  }
}
