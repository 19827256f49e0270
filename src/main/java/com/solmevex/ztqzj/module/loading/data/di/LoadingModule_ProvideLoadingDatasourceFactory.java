/*
 * Backs a Dagger binding for LoadingDatasource that goes through
 * LoadingModule.INSTANCE.provideLoadingDatasource rather than a constructor. The ZjV2Api is
 * fetched from its provider on each get(), and the static method can also be called directly with
 * an existing api.
 */
package com.solmevex.ztqzj.module.loading.data.di;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;
import com.solmevex.ztqzj.module.loading.data.datasource.LoadingDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadingModule_ProvideLoadingDatasourceFactory implements Factory<LoadingDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public LoadingModule_ProvideLoadingDatasourceFactory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadingDatasource get() {
    return provideLoadingDatasource(apiProvider.get());
  }

  public static LoadingModule_ProvideLoadingDatasourceFactory create(Provider<ZjV2Api> apiProvider) {
    return new LoadingModule_ProvideLoadingDatasourceFactory(apiProvider);
  }

  public static LoadingDatasource provideLoadingDatasource(ZjV2Api api) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null datasource fails here instead of where it is used.
    return Preconditions.checkNotNullFromProvides(LoadingModule.INSTANCE.provideLoadingDatasource(api));
  }
}
