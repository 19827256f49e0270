/*
 * Supplies a CommonDatasource through CommonModule.INSTANCE.provideCommonDatasource, feeding it
 * the ZjV2Api drawn from the held provider; CommonDatasource_Factory builds the same type by
 * calling its constructor directly.
 */
package com.solmevex.ztqzj.model.di;

import com.solmevex.ztqzj.model.datasource.CommonDatasource;
import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCommonDatasourceFactory implements Factory<CommonDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public CommonModule_ProvideCommonDatasourceFactory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CommonDatasource get() {
    // Each call resolves the API provider again and asks the module again; no instance is kept
    // here.
    return provideCommonDatasource(apiProvider.get());
  }

  public static CommonModule_ProvideCommonDatasourceFactory create(
      Provider<ZjV2Api> apiProvider) {
    return new CommonModule_ProvideCommonDatasourceFactory(apiProvider);
  }

  public static CommonDatasource provideCommonDatasource(ZjV2Api api) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideCommonDatasource(api));
  }
}
