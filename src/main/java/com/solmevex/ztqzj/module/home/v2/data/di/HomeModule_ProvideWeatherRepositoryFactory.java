/*
 * Supplies WeatherRepository objects by combining a WeatherDatasource with a NetDataSource from
 * the ztqcorelib package. get() resolves both providers and passes them to the HomeModule
 * singleton's provideWeatherRepository, then rejects a null result. The datasource comes first and
 * the NetDataSource second in the constructor, in create() and in both provide calls.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource;
import com.solmevex.ztqzj.module.home.v2.data.datasource.WeatherDatasource;
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideWeatherRepositoryFactory implements Factory<WeatherRepository> {
  private final Provider<WeatherDatasource> datasourceProvider;

  // Resolved on every get() alongside the datasource provider; neither result is stored here.
  private final Provider<NetDataSource> netDataSourceProvider;

  public HomeModule_ProvideWeatherRepositoryFactory(Provider<WeatherDatasource> datasourceProvider,
      Provider<NetDataSource> netDataSourceProvider) {
    this.datasourceProvider = datasourceProvider;
    this.netDataSourceProvider = netDataSourceProvider;
  }

  @Override
  public WeatherRepository get() {
    return provideWeatherRepository(datasourceProvider.get(), netDataSourceProvider.get());
  }

  public static HomeModule_ProvideWeatherRepositoryFactory create(
      Provider<WeatherDatasource> datasourceProvider,
      Provider<NetDataSource> netDataSourceProvider) {
    return new HomeModule_ProvideWeatherRepositoryFactory(datasourceProvider, netDataSourceProvider);
  }

  public static WeatherRepository provideWeatherRepository(WeatherDatasource datasource,
      NetDataSource netDataSource) {
    // A null repository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideWeatherRepository(datasource, netDataSource));
  }
}
