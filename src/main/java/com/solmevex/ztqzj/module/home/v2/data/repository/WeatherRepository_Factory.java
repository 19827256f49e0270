/*
 * Builds WeatherRepository objects by calling its two-argument constructor directly with a
 * WeatherDatasource and a NetDataSource, each taken from its own provider on every get(). Unlike
 * the HomeModule path, no module method or null check sits in between.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository;

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource;
import com.solmevex.ztqzj.module.home.v2.data.datasource.WeatherDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeatherRepository_Factory implements Factory<WeatherRepository> {
  private final Provider<WeatherDatasource> datasourceProvider;

  private final Provider<NetDataSource> netDatasourceProvider;

  public WeatherRepository_Factory(Provider<WeatherDatasource> datasourceProvider,
      Provider<NetDataSource> netDatasourceProvider) {
    this.datasourceProvider = datasourceProvider;
    this.netDatasourceProvider = netDatasourceProvider;
  }

  @Override
  public WeatherRepository get() {
    // Arguments are resolved left to right, so the datasource provider is asked before the
    // NetDataSource provider.
    return newInstance(datasourceProvider.get(), netDatasourceProvider.get());
  }

  public static WeatherRepository_Factory create(Provider<WeatherDatasource> datasourceProvider,
      Provider<NetDataSource> netDatasourceProvider) {
    return new WeatherRepository_Factory(datasourceProvider, netDatasourceProvider);
  }

  public static WeatherRepository newInstance(WeatherDatasource datasource,
      NetDataSource netDatasource) {
    // Parameter order is datasource first, then netDatasource, matching the constructor.
    return new WeatherRepository(datasource, netDatasource);
  }
}
