/*
 * Supplies MineDatasource objects: each get() pulls a ZjV2Api from the provider and passes it to
 * the HomeModule singleton's provideMineDatasource, with create() and the static helper as the
 * other entry points.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;
import com.solmevex.ztqzj.module.home.v2.data.datasource.MineDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideMineDatasourceFactory implements Factory<MineDatasource> {
  // The only input; it is resolved on every get(), not at construction.
  private final Provider<ZjV2Api> apiProvider;

  public HomeModule_ProvideMineDatasourceFactory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MineDatasource get() {
    return provideMineDatasource(apiProvider.get());
  }

  public static HomeModule_ProvideMineDatasourceFactory create(Provider<ZjV2Api> apiProvider) {
    return new HomeModule_ProvideMineDatasourceFactory(apiProvider);
  }

  public static MineDatasource provideMineDatasource(ZjV2Api api) {
    // Fails with NullPointerException if the module yields null, so no null MineDatasource is
    // handed out.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideMineDatasource(api));
  }
}
