/*
 * Builds CommonRepository objects for Dagger from two providers, one for CommonDatasource and one
 * for NetDataSource. create() only stores the providers, so nothing is resolved until get() runs.
 * get() then asks each provider for a value and passes both to newInstance, the one place that
 * calls the constructor.
 */
package com.solmevex.ztqzj.model.repository;

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource;
import com.solmevex.ztqzj.model.datasource.CommonDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Factory<CommonRepository> {
  private final Provider<CommonDatasource> datasourceProvider;

  private final Provider<NetDataSource> netDatasourceProvider;

  public CommonRepository_Factory(Provider<CommonDatasource> datasourceProvider,
      Provider<NetDataSource> netDatasourceProvider) {
    this.datasourceProvider = datasourceProvider;
    this.netDatasourceProvider = netDatasourceProvider;
  }

  @Override
  public CommonRepository get() {
    // The datasource is read before the network source, in the same order as the constructor's
    // parameters.
    return newInstance(datasourceProvider.get(), netDatasourceProvider.get());
  }

  public static CommonRepository_Factory create(Provider<CommonDatasource> datasourceProvider,
      Provider<NetDataSource> netDatasourceProvider) {
    return new CommonRepository_Factory(datasourceProvider, netDatasourceProvider);
  }

  public static CommonRepository newInstance(CommonDatasource datasource,
      NetDataSource netDatasource) {
    return new CommonRepository(datasource, netDatasource);
  }
}
