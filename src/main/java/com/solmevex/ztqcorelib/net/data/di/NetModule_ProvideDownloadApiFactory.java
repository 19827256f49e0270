/*
 * Supplies DownloadApi by taking a Retrofit from the injected provider and passing it to
 * NetModule's provideDownloadApi, rejecting a null result.
 */
package com.solmevex.ztqcorelib.net.data.di;

import com.solmevex.ztqcorelib.net.data.service.DownloadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideDownloadApiFactory implements Factory<DownloadApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideDownloadApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadApi get() {
    // A Retrofit is fetched on every get, so reuse across calls depends on the provider's scoping.
    return provideDownloadApi(retrofitProvider.get());
  }

  public static NetModule_ProvideDownloadApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideDownloadApiFactory(retrofitProvider);
  }

  public static DownloadApi provideDownloadApi(Retrofit retrofit) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideDownloadApi(retrofit));
  }
}
