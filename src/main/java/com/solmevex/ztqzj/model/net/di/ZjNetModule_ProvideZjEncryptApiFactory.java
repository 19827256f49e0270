/*
 * Produces a ZjEncryptApi by passing a Retrofit from its provider to
 * ZjNetModule.INSTANCE.provideZjEncryptApi and null-checking the result.
 */
package com.solmevex.ztqzj.model.net.di;

import com.solmevex.ztqzj.model.net.service.ZjEncryptApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjEncryptApiFactory implements Factory<ZjEncryptApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ZjNetModule_ProvideZjEncryptApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZjEncryptApi get() {
    // Resolves the Retrofit provider on every call; this factory stores neither the Retrofit nor
    // the API.
    return provideZjEncryptApi(retrofitProvider.get());
  }

  public static ZjNetModule_ProvideZjEncryptApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ZjNetModule_ProvideZjEncryptApiFactory(retrofitProvider);
  }

  public static ZjEncryptApi provideZjEncryptApi(Retrofit retrofit) {
    // Static form for callers that already hold a Retrofit.
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjEncryptApi(retrofit));
  }
}
