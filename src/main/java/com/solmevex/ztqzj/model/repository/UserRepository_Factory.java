/*
 * Builds UserRepository objects for Dagger. create() only wraps the UserDatasource provider. Each
 * get() call asks that provider for a value and hands it to newInstance, which calls the
 * constructor, so no datasource is resolved before get() runs.
 */
package com.solmevex.ztqzj.model.repository;

import com.solmevex.ztqzj.model.datasource.UserDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserDatasource> datasourceProvider;

  public UserRepository_Factory(Provider<UserDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(datasourceProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserDatasource> datasourceProvider) {
    return new UserRepository_Factory(datasourceProvider);
  }

  public static UserRepository newInstance(UserDatasource datasource) {
    return new UserRepository(datasource);
  }
}
