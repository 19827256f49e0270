/*
 * Supplies a UserRepository by taking a UserDatasource from its provider and passing it to
 * CommonModule.INSTANCE.provideUserRepository. The provider may be UserDatasource_Factory or
 * CommonModule_ProvideUserDatasourceFactory, both of which produce that type, so the chain runs
 * ZjV2Api to datasource to repository.
 */
package com.solmevex.ztqzj.model.di;

import com.solmevex.ztqzj.model.datasource.UserDatasource;
import com.solmevex.ztqzj.model.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserDatasource> datasourceProvider;

  public CommonModule_ProvideUserRepositoryFactory(Provider<UserDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public UserRepository get() {
    // The datasource is requested on every call; nothing is stored between calls.
    return provideUserRepository(datasourceProvider.get());
  }

  public static CommonModule_ProvideUserRepositoryFactory create(
      Provider<UserDatasource> datasourceProvider) {
    return new CommonModule_ProvideUserRepositoryFactory(datasourceProvider);
  }

  public static UserRepository provideUserRepository(UserDatasource datasource) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideUserRepository(datasource));
  }
}
