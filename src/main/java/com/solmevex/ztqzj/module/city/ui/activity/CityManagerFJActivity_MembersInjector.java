/*
 * Fills CityManagerFJActivity's injected ZjCityDatasource field for Dagger. Each injectMembers
 * call asks the provider for a value and passes it to the static injectCityDatasource.
 */
package com.solmevex.ztqzj.module.city.ui.activity;

import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityManagerFJActivity_MembersInjector implements MembersInjector<CityManagerFJActivity> {
  private final Provider<ZjCityDatasource> cityDatasourceProvider;

  public CityManagerFJActivity_MembersInjector(Provider<ZjCityDatasource> cityDatasourceProvider) {
    this.cityDatasourceProvider = cityDatasourceProvider;
  }

  public static MembersInjector<CityManagerFJActivity> create(
      Provider<ZjCityDatasource> cityDatasourceProvider) {
    return new CityManagerFJActivity_MembersInjector(cityDatasourceProvider);
  }

  @Override
  public void injectMembers(CityManagerFJActivity instance) {
    injectCityDatasource(instance, cityDatasourceProvider.get());
  }

  public static void injectCityDatasource(CityManagerFJActivity instance,
      ZjCityDatasource cityDatasource) {
    // The field is assigned directly from this class, which is why it cannot be private in the
    // activity.
    instance.cityDatasource = cityDatasource;
  }
}
