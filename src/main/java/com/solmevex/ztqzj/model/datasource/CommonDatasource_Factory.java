/*
 * Dagger factory that builds a CommonDatasource by calling its constructor with a ZjV2Api taken
 * from the held provider.
 */
package com.solmevex.ztqzj.model.datasource;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonDatasource_Factory implements Factory<CommonDatasource> {
  private final Provider<ZjV2Api> zjV2ApiProvider;

  public CommonDatasource_Factory(Provider<ZjV2Api> zjV2ApiProvider) {
    this.zjV2ApiProvider = zjV2ApiProvider;
  }

  @Override
  public CommonDatasource get() {
    // Every call resolves the provider and builds a new CommonDatasource; nothing is cached here.
    return newInstance(zjV2ApiProvider.get());
  }

  public static CommonDatasource_Factory create(Provider<ZjV2Api> zjV2ApiProvider) {
    return new CommonDatasource_Factory(zjV2ApiProvider);
  }

  /**
   * Static path for callers that already hold a ZjV2Api.
   */
  public static CommonDatasource newInstance(ZjV2Api zjV2Api) {
    return new CommonDatasource(zjV2Api);
  }
}
