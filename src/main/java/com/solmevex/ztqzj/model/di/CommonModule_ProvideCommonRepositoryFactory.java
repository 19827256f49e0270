/*
 * Supplies a CommonRepository built from two inputs: a CommonDatasource, which other factories
 * here build from a ZjV2Api, and a NetDataSource from the ztqcorelib package. get() resolves both
 * providers, then passes them to CommonModule.INSTANCE.provideCommonRepository in that order, and
 * the result is null-checked before it is returned.
 */
package com.solmevex.ztqzj.model.di;

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource;
import com.solmevex.ztqzj.model.datasource.CommonDatasource;
import com.solmevex.ztqzj.model.repository.CommonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCommonRepositoryFactory implements Factory<CommonRepository> {
  private final Provider<CommonDatasource> datasourceProvider;

  private final Provider<NetDataSource> netDataSourceProvider;

  public CommonModule_ProvideCommonRepositoryFactory(Provider<CommonDatasource> datasourceProvider,
      Provider<NetDataSource> netDataSourceProvider) {
    this.datasourceProvider = datasourceProvider;
    this.netDataSourceProvider = netDataSourceProvider;
  }

  @Override
  public CommonRepository get() {
    // Both providers are resolved on every call, the datasource first since Java evaluates
    // arguments left to right.
    return provideCommonRepository(datasourceProvider.get(), netDataSourceProvider.get());
  }

  public static CommonModule_ProvideCommonRepositoryFactory create(
      Provider<CommonDatasource> datasourceProvider, Provider<NetDataSource> netDataSourceProvider) {
    return new CommonModule_ProvideCommonRepositoryFactory(datasourceProvider, netDataSourceProvider);
  }

  public static CommonRepository provideCommonRepository(CommonDatasource datasource,
      NetDataSource netDataSource) {
    // A null from the module method becomes a NullPointerException instead of a returned null.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideCommonRepository(datasource, netDataSource));
  }
}
