/*
 * Supplies ZtqAPI by fetching a Retrofit from the injected provider and handing it to NetModule's
 * provideZtqApi, then null-checks the result.
 */
package com.solmevex.ztqcorelib.net.data.di;

import com.solmevex.ztqcorelib.net.data.service.ZtqAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideZtqApiFactory implements Factory<ZtqAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideZtqApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZtqAPI get() {
    // The Retrofit is requested on every get, and which one is used depends on the provider passed
    // to create.
    return provideZtqApi(retrofitProvider.get());
  }

  public static NetModule_ProvideZtqApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideZtqApiFactory(retrofitProvider);
  }

  public static ZtqAPI provideZtqApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideZtqApi(retrofit));
  }
}
