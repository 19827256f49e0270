/*
 * Produces a ZjCommonApi by handing a Retrofit from its provider to
 * ZjNetModule.INSTANCE.provideZjCommonApi.
 */
package com.solmevex.ztqzj.model.net.di;

import com.solmevex.ztqzj.model.net.service.ZjCommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjCommonApiFactory implements Factory<ZjCommonApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ZjNetModule_ProvideZjCommonApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZjCommonApi get() {
    // A new Retrofit lookup happens on every call, since the provider's result is not kept.
    return provideZjCommonApi(retrofitProvider.get());
  }

  public static ZjNetModule_ProvideZjCommonApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ZjNetModule_ProvideZjCommonApiFactory(retrofitProvider);
  }

  public static ZjCommonApi provideZjCommonApi(Retrofit retrofit) {
    // Throws a NullPointerException instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjCommonApi(retrofit));
  }
}
