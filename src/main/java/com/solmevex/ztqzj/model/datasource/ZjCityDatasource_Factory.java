/*
 * Builds a ZjCityDatasource straight through its constructor, taking the ZjV2Api from the held
 * provider; CommonModule_ProvideCityDatasourceFactory offers a second route to the same type
 * through CommonModule.
 */
package com.solmevex.ztqzj.model.datasource;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZjCityDatasource_Factory implements Factory<ZjCityDatasource> {
  private final Provider<ZjV2Api> zjV2ApiProvider;

  public ZjCityDatasource_Factory(Provider<ZjV2Api> zjV2ApiProvider) {
    this.zjV2ApiProvider = zjV2ApiProvider;
  }

  @Override
  public ZjCityDatasource get() {
    return newInstance(zjV2ApiProvider.get());
  }

  public static ZjCityDatasource_Factory create(Provider<ZjV2Api> zjV2ApiProvider) {
    return new ZjCityDatasource_Factory(zjV2ApiProvider);
  }

  /**
   * Usable without a provider when a ZjV2Api is already at hand.
   */
  public static ZjCityDatasource newInstance(ZjV2Api zjV2Api) {
    return new ZjCityDatasource(zjV2Api);
  }
}
