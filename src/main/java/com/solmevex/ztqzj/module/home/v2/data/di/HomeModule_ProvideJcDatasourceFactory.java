/*
 * Supplies JcDatasource objects by taking a ZjV2Api from a provider and passing it to the
 * HomeModule singleton's provideJcDatasource method. get() drives the whole path, while create()
 * and the static helper let callers build the factory or skip the provider entirely.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;
import com.solmevex.ztqzj.module.home.v2.data.datasource.JcDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideJcDatasourceFactory implements Factory<JcDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public HomeModule_ProvideJcDatasourceFactory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public JcDatasource get() {
    return provideJcDatasource(apiProvider.get());
  }

  public static HomeModule_ProvideJcDatasourceFactory create(Provider<ZjV2Api> apiProvider) {
    return new HomeModule_ProvideJcDatasourceFactory(apiProvider);
  }

  public static JcDatasource provideJcDatasource(ZjV2Api api) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null datasource from here.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideJcDatasource(api));
  }
}
