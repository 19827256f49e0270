/*
 * Supplies a UserDatasource through CommonModule.INSTANCE.provideUserDatasource from a ZjV2Api
 * drawn from the held provider; UserDatasource_Factory reaches the same type by calling the
 * constructor instead.
 */
package com.solmevex.ztqzj.model.di;

import com.solmevex.ztqzj.model.datasource.UserDatasource;
import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideUserDatasourceFactory implements Factory<UserDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public CommonModule_ProvideUserDatasourceFactory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserDatasource get() {
    return provideUserDatasource(apiProvider.get());
  }

  public static CommonModule_ProvideUserDatasourceFactory create(Provider<ZjV2Api> apiProvider) {
    return new CommonModule_ProvideUserDatasourceFactory(apiProvider);
  }

  public static UserDatasource provideUserDatasource(ZjV2Api api) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this method never returns null.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideUserDatasource(api));
  }
}
