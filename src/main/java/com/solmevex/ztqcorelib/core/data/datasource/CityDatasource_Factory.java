/*
 * Makes a fresh CityDatasource through its no-argument constructor on every get or newInstance
 * call.
 */
package com.solmevex.ztqcorelib.core.data.datasource;

import dagger.internal.Factory;

public final class CityDatasource_Factory implements Factory<CityDatasource> {
  @Override
  public CityDatasource get() {
    return newInstance();
  }

  public static CityDatasource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CityDatasource newInstance() {
    return new CityDatasource();
  }

  /**
   * Loaded on the first create call, so every later call returns this same factory.
   */
  private static final class InstanceHolder {
    private static final CityDatasource_Factory INSTANCE = new CityDatasource_Factory();
  }
}
