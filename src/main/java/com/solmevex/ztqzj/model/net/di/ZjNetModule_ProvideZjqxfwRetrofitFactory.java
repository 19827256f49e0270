/*
 * Supplies the app's Retrofit instance to Dagger by asking the ZjNetModule singleton for it and
 * rejecting a null result through checkNotNullFromProvides. The factory is one shared object,
 * created lazily in InstanceHolder and returned by every create() call.
 */
package com.solmevex.ztqzj.model.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideZjqxfwRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideZjqxfwRetrofit();
  }

  public static ZjNetModule_ProvideZjqxfwRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideZjqxfwRetrofit() {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideZjqxfwRetrofit());
  }

  private static final class InstanceHolder {
    private static final ZjNetModule_ProvideZjqxfwRetrofitFactory INSTANCE = new ZjNetModule_ProvideZjqxfwRetrofitFactory();
  }
}
