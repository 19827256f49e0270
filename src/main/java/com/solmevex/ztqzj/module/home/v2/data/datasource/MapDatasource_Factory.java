/*
 * Builds the v2 MapDatasource, which needs only a ZjV2Api, unlike the v1 class of the same name
 * that also takes a download API. Each get() fetches the API from its provider and constructs a
 * new datasource.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDatasource_Factory implements Factory<MapDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public MapDatasource_Factory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MapDatasource get() {
    return newInstance(apiProvider.get());
  }

  public static MapDatasource_Factory create(Provider<ZjV2Api> apiProvider) {
    return new MapDatasource_Factory(apiProvider);
  }

  /**
   * Static route that takes the API directly.
   */
  public static MapDatasource newInstance(ZjV2Api api) {
    return new MapDatasource(api);
  }
}
