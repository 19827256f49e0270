/*
 * Supplies the Retrofit from ZjNetModule.INSTANCE.provideHttpRetrofitCommon with a null check; as
 * the factory takes no dependencies, create() returns one lazily built shared instance instead of
 * a new object.
 */
package com.solmevex.ztqzj.model.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideHttpRetrofitCommonFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    // The Retrofit itself is not cached by this factory; each get() asks the module again.
    return provideHttpRetrofitCommon();
  }

  public static ZjNetModule_ProvideHttpRetrofitCommonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideHttpRetrofitCommon() {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideHttpRetrofitCommon());
  }

  private static final class InstanceHolder {
    private static final ZjNetModule_ProvideHttpRetrofitCommonFactory INSTANCE = new ZjNetModule_ProvideHttpRetrofitCommonFactory();
  }
}
