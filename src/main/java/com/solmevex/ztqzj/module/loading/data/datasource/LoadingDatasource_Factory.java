/*
 * Supplies LoadingDatasource instances to Dagger by taking a ZjV2Api from its provider and passing
 * it to the LoadingDatasource constructor.
 */
package com.solmevex.ztqzj.module.loading.data.datasource;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingDatasource_Factory implements Factory<LoadingDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public LoadingDatasource_Factory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadingDatasource get() {
    // The provider is asked for an api on every call, so each get() builds a new datasource and
    // nothing is cached here.
    return newInstance(apiProvider.get());
  }

  public static LoadingDatasource_Factory create(Provider<ZjV2Api> apiProvider) {
    return new LoadingDatasource_Factory(apiProvider);
  }

  public static LoadingDatasource newInstance(ZjV2Api api) {
    return new LoadingDatasource(api);
  }
}
