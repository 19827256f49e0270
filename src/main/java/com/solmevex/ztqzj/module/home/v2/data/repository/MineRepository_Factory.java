/*
 * Builds MineRepository objects by calling the constructor with a MineDatasource fetched from the
 * provider each time get() runs; newInstance serves callers that already have the datasource.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository;

import com.solmevex.ztqzj.module.home.v2.data.datasource.MineDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MineRepository_Factory implements Factory<MineRepository> {
  private final Provider<MineDatasource> datasourceProvider;

  public MineRepository_Factory(Provider<MineDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public MineRepository get() {
    return newInstance(datasourceProvider.get());
  }

  public static MineRepository_Factory create(Provider<MineDatasource> datasourceProvider) {
    return new MineRepository_Factory(datasourceProvider);
  }

  public static MineRepository newInstance(MineDatasource datasource) {
    // Each call creates a fresh repository, and the factory keeps no reference to it.
    return new MineRepository(datasource);
  }
}
