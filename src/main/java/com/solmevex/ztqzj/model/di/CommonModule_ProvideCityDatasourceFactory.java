/*
 * Supplies a ZjCityDatasource by passing a ZjV2Api from its provider to
 * CommonModule.INSTANCE.provideCityDatasource, rather than calling the constructor as
 * ZjCityDatasource_Factory does.
 */
package com.solmevex.ztqzj.model.di;

import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;
import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCityDatasourceFactory implements Factory<ZjCityDatasource> {
  private final Provider<ZjV2Api> zjV2ApiProvider;

  public CommonModule_ProvideCityDatasourceFactory(Provider<ZjV2Api> zjV2ApiProvider) {
    this.zjV2ApiProvider = zjV2ApiProvider;
  }

  @Override
  public ZjCityDatasource get() {
    // The provider is consulted anew on each call.
    return provideCityDatasource(zjV2ApiProvider.get());
  }

  public static CommonModule_ProvideCityDatasourceFactory create(
      Provider<ZjV2Api> zjV2ApiProvider) {
    return new CommonModule_ProvideCityDatasourceFactory(zjV2ApiProvider);
  }

  public static ZjCityDatasource provideCityDatasource(ZjV2Api zjV2Api) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never leaves this factory.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideCityDatasource(zjV2Api));
  }
}
