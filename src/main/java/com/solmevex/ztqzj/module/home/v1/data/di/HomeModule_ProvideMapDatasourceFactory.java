/*
 * Supplies MapDatasource by calling provideMapDatasource on HomeModule's single INSTANCE, instead
 * of calling a constructor. Each get() reads a ZjApi and a ZjDownloadApi from the providers and
 * hands them to that module method. The result then has to pass a non-null check. What datasource
 * comes back, and whether it is reused, is decided by the module method, not here.
 */
package com.solmevex.ztqzj.module.home.v1.data.di;

import com.solmevex.ztqzj.model.net.service.ZjApi;
import com.solmevex.ztqzj.model.net.service.ZjDownloadApi;
import com.solmevex.ztqzj.module.home.v1.data.datasource.MapDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideMapDatasourceFactory implements Factory<MapDatasource> {
  private final Provider<ZjApi> zjApiProvider;

  private final Provider<ZjDownloadApi> zjDownloadApiProvider;

  public HomeModule_ProvideMapDatasourceFactory(Provider<ZjApi> zjApiProvider,
      Provider<ZjDownloadApi> zjDownloadApiProvider) {
    this.zjApiProvider = zjApiProvider;
    this.zjDownloadApiProvider = zjDownloadApiProvider;
  }

  @Override
  public MapDatasource get() {
    return provideMapDatasource(zjApiProvider.get(), zjDownloadApiProvider.get());
  }

  /**
   * Only stores the providers; no API is requested until get() is called.
   */
  public static HomeModule_ProvideMapDatasourceFactory create(Provider<ZjApi> zjApiProvider,
      Provider<ZjDownloadApi> zjDownloadApiProvider) {
    return new HomeModule_ProvideMapDatasourceFactory(zjApiProvider, zjDownloadApiProvider);
  }

  public static MapDatasource provideMapDatasource(ZjApi zjApi, ZjDownloadApi zjDownloadApi) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands null
    // to its caller.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideMapDatasource(zjApi, zjDownloadApi));
  }
}
