/*
 * Builds WeatherDatasource from four service APIs: ZjCommonApi, ZjV2Api, ZjqxfwApi and
 * ZjEncryptApi. Each get() reads all four providers in that order and passes the values to
 * newInstance, which constructs a new datasource. create only stores the providers and fetches
 * nothing. The four parameters have distinct types, so a mix-up in argument order fails to compile
 * instead of passing the wrong API.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource;

import com.solmevex.ztqzj.model.net.service.ZjCommonApi;
import com.solmevex.ztqzj.model.net.service.ZjEncryptApi;
import com.solmevex.ztqzj.model.net.service.ZjV2Api;
import com.solmevex.ztqzj.model.net.service.ZjqxfwApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherDatasource_Factory implements Factory<WeatherDatasource> {
  private final Provider<ZjCommonApi> apiCommonProvider;

  private final Provider<ZjV2Api> apiV2ApiProvider;

  private final Provider<ZjqxfwApi> apiZjQxfwProvider;

  private final Provider<ZjEncryptApi> apiZjEncryptProvider;

  public WeatherDatasource_Factory(Provider<ZjCommonApi> apiCommonProvider,
      Provider<ZjV2Api> apiV2ApiProvider, Provider<ZjqxfwApi> apiZjQxfwProvider,
      Provider<ZjEncryptApi> apiZjEncryptProvider) {
    this.apiCommonProvider = apiCommonProvider;
    this.apiV2ApiProvider = apiV2ApiProvider;
    this.apiZjQxfwProvider = apiZjQxfwProvider;
    this.apiZjEncryptProvider = apiZjEncryptProvider;
  }

  @Override
  public WeatherDatasource get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers before it
    // have already been called and no datasource is built.
    return newInstance(apiCommonProvider.get(), apiV2ApiProvider.get(), apiZjQxfwProvider.get(), apiZjEncryptProvider.get());
  }

  public static WeatherDatasource_Factory create(Provider<ZjCommonApi> apiCommonProvider,
      Provider<ZjV2Api> apiV2ApiProvider, Provider<ZjqxfwApi> apiZjQxfwProvider,
      Provider<ZjEncryptApi> apiZjEncryptProvider) {
    return new WeatherDatasource_Factory(apiCommonProvider, apiV2ApiProvider, apiZjQxfwProvider, apiZjEncryptProvider);
  }

  /**
   * The parameter order here must match WeatherDatasource's constructor.
   */
  public static WeatherDatasource newInstance(ZjCommonApi apiCommon, ZjV2Api apiV2Api,
      ZjqxfwApi apiZjQxfw, ZjEncryptApi apiZjEncrypt) {
    return new WeatherDatasource(apiCommon, apiV2Api, apiZjQxfw, apiZjEncrypt);
  }
}
