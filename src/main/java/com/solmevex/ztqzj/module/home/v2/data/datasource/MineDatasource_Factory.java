/*
 * Builds a MineDatasource around a ZjV2Api. Every get() asks the provider for the API and
 * constructs a new datasource, while create only stores the provider for later.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineDatasource_Factory implements Factory<MineDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public MineDatasource_Factory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MineDatasource get() {
    return newInstance(apiProvider.get());
  }

  public static MineDatasource_Factory create(Provider<ZjV2Api> apiProvider) {
    return new MineDatasource_Factory(apiProvider);
  }

  /**
   * Static route that takes the API directly, without a provider.
   */
  public static MineDatasource newInstance(ZjV2Api api) {
    return new MineDatasource(api);
  }
}
