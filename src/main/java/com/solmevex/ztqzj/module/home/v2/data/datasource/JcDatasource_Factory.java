/*
 * Builds a JcDatasource around a ZjV2Api. Each get() reads the provider and constructs a new
 * datasource, while create only stores the provider.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JcDatasource_Factory implements Factory<JcDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public JcDatasource_Factory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public JcDatasource get() {
    return newInstance(apiProvider.get());
  }

  public static JcDatasource_Factory create(Provider<ZjV2Api> apiProvider) {
    return new JcDatasource_Factory(apiProvider);
  }

  /**
   * Static route that takes the API directly, without a provider.
   */
  public static JcDatasource newInstance(ZjV2Api api) {
    return new JcDatasource(api);
  }
}
