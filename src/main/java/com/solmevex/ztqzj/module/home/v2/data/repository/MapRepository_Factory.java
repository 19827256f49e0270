/*
 * Builds MapRepository objects directly through its constructor, feeding it a MapDatasource from
 * the stored provider on each get(); no module method is involved.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository;

import com.solmevex.ztqzj.module.home.v2.data.datasource.MapDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapRepository_Factory implements Factory<MapRepository> {
  private final Provider<MapDatasource> datasourceProvider;

  public MapRepository_Factory(Provider<MapDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public MapRepository get() {
    return newInstance(datasourceProvider.get());
  }

  public static MapRepository_Factory create(Provider<MapDatasource> datasourceProvider) {
    return new MapRepository_Factory(datasourceProvider);
  }

  public static MapRepository newInstance(MapDatasource datasource) {
    // No null check is needed because a constructor call always yields an object or throws.
    return new MapRepository(datasource);
  }
}
