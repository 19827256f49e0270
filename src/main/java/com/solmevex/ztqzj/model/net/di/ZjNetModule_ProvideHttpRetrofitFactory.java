/*
 * Supplies the Retrofit from ZjNetModule.INSTANCE.provideHttpRetrofit; a null from the module
 * becomes a NullPointerException.
 */
package com.solmevex.ztqzj.model.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideHttpRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideHttpRetrofit();
  }

  /**
   * Hands out the single factory held in InstanceHolder, since a dependency-free factory needs
   * only one copy.
   */
  public static ZjNetModule_ProvideHttpRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideHttpRetrofit() {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideHttpRetrofit());
  }

  private static final class InstanceHolder {
    private static final ZjNetModule_ProvideHttpRetrofitFactory INSTANCE = new ZjNetModule_ProvideHttpRetrofitFactory();
  }
}
