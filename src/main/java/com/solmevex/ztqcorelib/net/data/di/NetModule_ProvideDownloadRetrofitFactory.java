/*
 * Returns the Retrofit built by NetModule's provideDownloadRetrofit and needs no inputs, so create
 * hands back one shared factory.
 */
package com.solmevex.ztqcorelib.net.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetModule_ProvideDownloadRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideDownloadRetrofit();
  }

  public static NetModule_ProvideDownloadRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideDownloadRetrofit() {
    // Each call asks the module again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideDownloadRetrofit());
  }

  private static final class InstanceHolder {
    private static final NetModule_ProvideDownloadRetrofitFactory INSTANCE = new NetModule_ProvideDownloadRetrofitFactory();
  }
}
