/*
 * Returns the Retrofit from NetModule's provideZtqRetrofit with no inputs; create always returns
 * one shared, lazily held factory, and a null result throws NullPointerException.
 */
package com.solmevex.ztqcorelib.net.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetModule_ProvideZtqRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideZtqRetrofit();
  }

  public static NetModule_ProvideZtqRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideZtqRetrofit() {
    // Each call asks the module anew rather than caching the result.
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideZtqRetrofit());
  }

  private static final class InstanceHolder {
    private static final NetModule_ProvideZtqRetrofitFactory INSTANCE = new NetModule_ProvideZtqRetrofitFactory();
  }
}
