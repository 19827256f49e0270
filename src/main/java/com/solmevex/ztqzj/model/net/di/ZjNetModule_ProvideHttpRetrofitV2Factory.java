/*
 * Supplies the Retrofit from ZjNetModule.INSTANCE.provideHttpRetrofitV2 with a null check. It is
 * one of several Retrofit factories in this package, so consumers such as
 * ZjNetModule_ProvideZjV2ApiFactory get whichever one the wiring passes them.
 */
package com.solmevex.ztqzj.model.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideHttpRetrofitV2Factory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideHttpRetrofitV2();
  }

  public static ZjNetModule_ProvideHttpRetrofitV2Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideHttpRetrofitV2() {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideHttpRetrofitV2());
  }

  private static final class InstanceHolder {
    private static final ZjNetModule_ProvideHttpRetrofitV2Factory INSTANCE = new ZjNetModule_ProvideHttpRetrofitV2Factory();
  }
}
