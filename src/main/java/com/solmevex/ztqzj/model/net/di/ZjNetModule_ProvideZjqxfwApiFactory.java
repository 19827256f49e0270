/*
 * Produces a ZjqxfwApi by passing a Retrofit from its provider to
 * ZjNetModule.INSTANCE.provideZjqxfwApi, then null-checking it.
 */
package com.solmevex.ztqzj.model.net.di;

import com.solmevex.ztqzj.model.net.service.ZjqxfwApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjqxfwApiFactory implements Factory<ZjqxfwApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ZjNetModule_ProvideZjqxfwApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZjqxfwApi get() {
    // Each call resolves the provider afresh; no API instance is cached by this factory.
    return provideZjqxfwApi(retrofitProvider.get());
  }

  public static ZjNetModule_ProvideZjqxfwApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ZjNetModule_ProvideZjqxfwApiFactory(retrofitProvider);
  }

  /**
   * Callers holding a Retrofit can use this static method directly and skip the provider.
   */
  public static ZjqxfwApi provideZjqxfwApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjqxfwApi(retrofit));
  }
}
