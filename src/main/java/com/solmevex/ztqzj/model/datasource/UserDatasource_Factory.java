/*
 * Dagger factory that builds a UserDatasource from a ZjV2Api: get() pulls the API from its
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.solmevex.ztqzj.model.datasource;

import com.solmevex.ztqzj.model.net.service.ZjV2Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDatasource_Factory implements Factory<UserDatasource> {
  private final Provider<ZjV2Api> apiProvider;

  public UserDatasource_Factory(Provider<ZjV2Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserDatasource get() {
    // A new UserDatasource is built on every call; nothing is cached here.
    return newInstance(apiProvider.get());
  }

  public static UserDatasource_Factory create(Provider<ZjV2Api> apiProvider) {
    return new UserDatasource_Factory(apiProvider);
  }

  public static UserDatasource newInstance(ZjV2Api api) {
    return new UserDatasource(api);
  }
}
