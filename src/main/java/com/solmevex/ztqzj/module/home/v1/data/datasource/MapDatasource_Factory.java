/*
 * Builds MapDatasource instances through Dagger's Factory interface, pairing a ZjApi with a
 * ZjDownloadApi. Each get() reads one value from each provider and passes both to newInstance,
 * which constructs a new datasource. Whether the two APIs are shared or fresh depends on how those
 * providers are scoped. create only wraps the providers, and nothing is fetched until get() runs.
 */
package com.solmevex.ztqzj.module.home.v1.data.datasource;

import com.solmevex.ztqzj.model.net.service.ZjApi;
import com.solmevex.ztqzj.model.net.service.ZjDownloadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDatasource_Factory implements Factory<MapDatasource> {
  private final Provider<ZjApi> zjApiProvider;

  private final Provider<ZjDownloadApi> zjDownloadApiProvider;

  public MapDatasource_Factory(Provider<ZjApi> zjApiProvider,
      Provider<ZjDownloadApi> zjDownloadApiProvider) {
    this.zjApiProvider = zjApiProvider;
    this.zjDownloadApiProvider = zjDownloadApiProvider;
  }

  @Override
  public MapDatasource get() {
    // Java evaluates arguments left to right, so ZjApi is requested before ZjDownloadApi.
    return newInstance(zjApiProvider.get(), zjDownloadApiProvider.get());
  }

  public static MapDatasource_Factory create(Provider<ZjApi> zjApiProvider,
      Provider<ZjDownloadApi> zjDownloadApiProvider) {
    return new MapDatasource_Factory(zjApiProvider, zjDownloadApiProvider);
  }

  /**
   * Static route that skips the providers, for callers that already hold both APIs.
   */
  public static MapDatasource newInstance(ZjApi zjApi, ZjDownloadApi zjDownloadApi) {
    return new MapDatasource(zjApi, zjDownloadApi);
  }
}
