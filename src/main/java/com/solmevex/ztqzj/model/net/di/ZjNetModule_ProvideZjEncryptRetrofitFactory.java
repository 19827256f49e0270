/*
 * Supplies the Retrofit from ZjNetModule.INSTANCE.provideZjEncryptRetrofit, null-checked, using a
 * single factory object built lazily in InstanceHolder.
 */
package com.solmevex.ztqzj.model.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjEncryptRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    // Each get() asks the module again; any reuse of the Retrofit is up to ZjNetModule.
    return provideZjEncryptRetrofit();
  }

  public static ZjNetModule_ProvideZjEncryptRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideZjEncryptRetrofit() {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjEncryptRetrofit());
  }

  private static final class InstanceHolder {
    private static final ZjNetModule_ProvideZjEncryptRetrofitFactory INSTANCE = new ZjNetModule_ProvideZjEncryptRetrofitFactory();
  }
}
