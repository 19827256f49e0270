/*
 * Supplies WeatherDatasource objects built from four network service interfaces: ZjCommonApi,
 * ZjV2Api, ZjqxfwApi and ZjEncryptApi. get() resolves all four providers and passes them to the
 * HomeModule singleton's provideWeatherDatasource, whose result is checked for null. The
 * constructor, create() and the static helper all take the four arguments in this same order,
 * matching the module method's parameters.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqzj.model.net.service.ZjCommonApi;
import com.solmevex.ztqzj.model.net.service.ZjEncryptApi;
import com.solmevex.ztqzj.model.net.service.ZjV2Api;
import com.solmevex.ztqzj.model.net.service.ZjqxfwApi;
import com.solmevex.ztqzj.module.home.v2.data.datasource.WeatherDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideWeatherDatasourceFactory implements Factory<WeatherDatasource> {
  private final Provider<ZjCommonApi> zjApiProvider;

  private final Provider<ZjV2Api> zjV2ApiProvider;

  private final Provider<ZjqxfwApi> zjQxfwProvider;

  private final Provider<ZjEncryptApi> apiZjEncryptProvider;

  public HomeModule_ProvideWeatherDatasourceFactory(Provider<ZjCommonApi> zjApiProvider,
      Provider<ZjV2Api> zjV2ApiProvider, Provider<ZjqxfwApi> zjQxfwProvider,
      Provider<ZjEncryptApi> apiZjEncryptProvider) {
    this.zjApiProvider = zjApiProvider;
    this.zjV2ApiProvider = zjV2ApiProvider;
    this.zjQxfwProvider = zjQxfwProvider;
    this.apiZjEncryptProvider = apiZjEncryptProvider;
  }

  @Override
  public WeatherDatasource get() {
    // The providers are resolved left to right, so an exception from an earlier one stops the
    // later ones from being asked at all.
    return provideWeatherDatasource(zjApiProvider.get(), zjV2ApiProvider.get(), zjQxfwProvider.get(), apiZjEncryptProvider.get());
  }

  public static HomeModule_ProvideWeatherDatasourceFactory create(
      Provider<ZjCommonApi> zjApiProvider, Provider<ZjV2Api> zjV2ApiProvider,
      Provider<ZjqxfwApi> zjQxfwProvider, Provider<ZjEncryptApi> apiZjEncryptProvider) {
    return new HomeModule_ProvideWeatherDatasourceFactory(zjApiProvider, zjV2ApiProvider, zjQxfwProvider, apiZjEncryptProvider);
  }

  public static WeatherDatasource provideWeatherDatasource(ZjCommonApi zjApi, ZjV2Api zjV2Api,
      ZjqxfwApi zjQxfwApi, ZjEncryptApi apiZjEncrypt) {
    // Throws NullPointerException if the module returns null, so get() never hands out a null
    // WeatherDatasource.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideWeatherDatasource(zjApi, zjV2Api, zjQxfwApi, apiZjEncrypt));
  }
}
