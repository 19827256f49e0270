/*
 * Returns the Retrofit from NetModule's provideHttpRetrofit without inputs; create always yields
 * one lazily held factory, and a null from the module throws NullPointerException.
 */
package com.solmevex.ztqcorelib.net.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetModule_ProvideHttpRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideHttpRetrofit();
  }

  public static NetModule_ProvideHttpRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideHttpRetrofit() {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideHttpRetrofit());
  }

  /**
   * Initialized on first access from create.
   */
  private static final class InstanceHolder {
    private static final NetModule_ProvideHttpRetrofitFactory INSTANCE = new NetModule_ProvideHttpRetrofitFactory();
  }
}
