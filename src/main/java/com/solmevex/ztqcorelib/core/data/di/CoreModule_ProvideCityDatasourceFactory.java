/*
 * Supplies a CityDatasource by asking the CoreModule singleton for one on each get, and create
 * hands out one shared factory instance.
 */
package com.solmevex.ztqcorelib.core.data.di;

import com.solmevex.ztqcorelib.core.data.datasource.CityDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideCityDatasourceFactory implements Factory<CityDatasource> {
  @Override
  public CityDatasource get() {
    return provideCityDatasource();
  }

  public static CoreModule_ProvideCityDatasourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CityDatasource provideCityDatasource() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null datasource.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCityDatasource());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideCityDatasourceFactory INSTANCE = new CoreModule_ProvideCityDatasourceFactory();
  }
}
