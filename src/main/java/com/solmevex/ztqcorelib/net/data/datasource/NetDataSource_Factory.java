/*
 * Constructs NetDataSource directly, giving it the DownloadApi obtained from the stored provider
 * each time get runs.
 */
package com.solmevex.ztqcorelib.net.data.datasource;

import com.solmevex.ztqcorelib.net.data.service.DownloadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetDataSource_Factory implements Factory<NetDataSource> {
  private final Provider<DownloadApi> downloadApiProvider;

  public NetDataSource_Factory(Provider<DownloadApi> downloadApiProvider) {
    this.downloadApiProvider = downloadApiProvider;
  }

  @Override
  public NetDataSource get() {
    return newInstance(downloadApiProvider.get());
  }

  public static NetDataSource_Factory create(Provider<DownloadApi> downloadApiProvider) {
    return new NetDataSource_Factory(downloadApiProvider);
  }

  /**
   * Skips the provider for callers that already hold a DownloadApi, and every call makes a new
   * data source.
   */
  public static NetDataSource newInstance(DownloadApi downloadApi) {
    return new NetDataSource(downloadApi);
  }
}
