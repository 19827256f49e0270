/*
 * Produces the ZjV2Api that the datasource factories in this program take as input, by passing a
 * Retrofit from the held provider to ZjNetModule.INSTANCE.provideZjV2Api.
 */
package com.solmevex.ztqzj.model.net.di;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjV2ApiFactory implements Factory<ZjV2Api> {
  private final Provider<Retrofit> retrofitProvider;

  public ZjNetModule_ProvideZjV2ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZjV2Api get() {
    return provideZjV2Api(retrofitProvider.get());
  }

  public static ZjNetModule_ProvideZjV2ApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ZjNetModule_ProvideZjV2ApiFactory(retrofitProvider);
  }

  public static ZjV2Api provideZjV2Api(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // datasources never receive a null API from here.
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjV2Api(retrofit));
  }
}
