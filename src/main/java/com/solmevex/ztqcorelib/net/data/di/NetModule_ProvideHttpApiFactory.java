/*
 * Supplies HttpApi by fetching a Retrofit from the injected provider and passing it to NetModule's
 * provideHttpApi, then null-checks what comes back.
 */
package com.solmevex.ztqcorelib.net.data.di;

import com.solmevex.ztqcorelib.net.data.service.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideHttpApiFactory implements Factory<HttpApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideHttpApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // Calls the provider on every get; which Retrofit arrives is decided by the provider given to
    // create.
    return provideHttpApi(retrofitProvider.get());
  }

  public static NetModule_ProvideHttpApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideHttpApiFactory(retrofitProvider);
  }

  public static HttpApi provideHttpApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideHttpApi(retrofit));
  }
}
