/*
 * Turns a Retrofit into a ZjApi by passing it to ZjNetModule.INSTANCE.provideZjApi, with a null
 * check on the result. The Retrofit comes from whatever Provider<Retrofit> was handed to create();
 * several Retrofit factories exist, so that choice decides which client backs the API.
 */
package com.solmevex.ztqzj.model.net.di;

import com.solmevex.ztqzj.model.net.service.ZjApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjApiFactory implements Factory<ZjApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ZjNetModule_ProvideZjApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZjApi get() {
    return provideZjApi(retrofitProvider.get());
  }

  public static ZjNetModule_ProvideZjApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ZjNetModule_ProvideZjApiFactory(retrofitProvider);
  }

  public static ZjApi provideZjApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjApi(retrofit));
  }
}
