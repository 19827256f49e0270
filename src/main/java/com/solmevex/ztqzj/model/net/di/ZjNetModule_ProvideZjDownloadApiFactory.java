/*
 * Produces a ZjDownloadApi from a Retrofit drawn from the held provider, through
 * ZjNetModule.INSTANCE.provideZjDownloadApi. The provider type is plain Provider<Retrofit>, so
 * nothing here ties it to ZjNetModule_ProvideDownloadHttpRetrofitFactory; the wiring that calls
 * create() makes that choice.
 */
package com.solmevex.ztqzj.model.net.di;

import com.solmevex.ztqzj.model.net.service.ZjDownloadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjDownloadApiFactory implements Factory<ZjDownloadApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ZjNetModule_ProvideZjDownloadApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZjDownloadApi get() {
    return provideZjDownloadApi(retrofitProvider.get());
  }

  public static ZjNetModule_ProvideZjDownloadApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ZjNetModule_ProvideZjDownloadApiFactory(retrofitProvider);
  }

  public static ZjDownloadApi provideZjDownloadApi(Retrofit retrofit) {
    // A null from the module turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjDownloadApi(retrofit));
  }
}
