/*
 * Supplies NetDataSource through NetModule's provideNetDataSource, fed by a DownloadApi from the
 * injected provider, instead of calling the NetDataSource constructor directly.
 */
package com.solmevex.ztqcorelib.net.data.di;

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource;
import com.solmevex.ztqcorelib.net.data.service.DownloadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideNetDataSourceFactory implements Factory<NetDataSource> {
  private final Provider<DownloadApi> downloadApiProvider;

  public NetModule_ProvideNetDataSourceFactory(Provider<DownloadApi> downloadApiProvider) {
    this.downloadApiProvider = downloadApiProvider;
  }

  @Override
  public NetDataSource get() {
    // The DownloadApi is requested on every get before the module method runs.
    return provideNetDataSource(downloadApiProvider.get());
  }

  public static NetModule_ProvideNetDataSourceFactory create(
      Provider<DownloadApi> downloadApiProvider) {
    return new NetModule_ProvideNetDataSourceFactory(downloadApiProvider);
  }

  public static NetDataSource provideNetDataSource(DownloadApi downloadApi) {
    // A null data source from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideNetDataSource(downloadApi));
  }
}
