/*
 * Supplies JcRepository objects by asking a provider for a JcDatasource and passing it to the
 * HomeModule singleton's provideJcRepository method. Nothing is cached in this factory, so each
 * get() resolves the datasource and calls the module method again.
 */
package com.solmevex.ztqzj.module.home.v2.data.di;

import com.solmevex.ztqzj.module.home.v2.data.datasource.JcDatasource;
import com.solmevex.ztqzj.module.home.v2.data.repository.JcRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeModule_ProvideJcRepositoryFactory implements Factory<JcRepository> {
  private final Provider<JcDatasource> datasourceProvider;

  public HomeModule_ProvideJcRepositoryFactory(Provider<JcDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public JcRepository get() {
    return provideJcRepository(datasourceProvider.get());
  }

  public static HomeModule_ProvideJcRepositoryFactory create(
      Provider<JcDatasource> datasourceProvider) {
    return new HomeModule_ProvideJcRepositoryFactory(datasourceProvider);
  }

  public static JcRepository provideJcRepository(JcDatasource datasource) {
    // A null result from the module method fails here with a NullPointerException rather than
    // reaching the repository's users.
    return Preconditions.checkNotNullFromProvides(HomeModule.INSTANCE.provideJcRepository(datasource));
  }
}
