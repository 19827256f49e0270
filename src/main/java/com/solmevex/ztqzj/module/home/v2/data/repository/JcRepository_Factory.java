/*
 * Builds JcRepository objects by calling its constructor directly with a JcDatasource taken from
 * the stored provider, without going through HomeModule. newInstance is the static form for
 * callers that already hold a datasource.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository;

import com.solmevex.ztqzj.module.home.v2.data.datasource.JcDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JcRepository_Factory implements Factory<JcRepository> {
  private final Provider<JcDatasource> datasourceProvider;

  public JcRepository_Factory(Provider<JcDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public JcRepository get() {
    return newInstance(datasourceProvider.get());
  }

  public static JcRepository_Factory create(Provider<JcDatasource> datasourceProvider) {
    return new JcRepository_Factory(datasourceProvider);
  }

  public static JcRepository newInstance(JcDatasource datasource) {
    // A constructor cannot return null, so no null check is applied here, unlike the module-based
    // factories.
    return new JcRepository(datasource);
  }
}
