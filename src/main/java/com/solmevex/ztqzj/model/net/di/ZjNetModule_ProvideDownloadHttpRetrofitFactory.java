/*
 * Supplies the Retrofit returned by ZjNetModule.INSTANCE.provideDownloadHttpRetrofit, after a null
 * check. It needs no inputs, so one shared factory object serves every caller of create().
 */
package com.solmevex.ztqzj.model.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ZjNetModule_ProvideDownloadHttpRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideDownloadHttpRetrofit();
  }

  public static ZjNetModule_ProvideDownloadHttpRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideDownloadHttpRetrofit() {
    return Preconditions.checkNotNullFromProvides(ZjNetModule.INSTANCE.provideDownloadHttpRetrofit());
  }

  /**
   * The holder class is initialized only on first access to INSTANCE, which the JVM does once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final ZjNetModule_ProvideDownloadHttpRetrofitFactory INSTANCE = new ZjNetModule_ProvideDownloadHttpRetrofitFactory();
  }
}
