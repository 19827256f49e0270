/*
 * Fills CityManagerActivity's injected ZjCityDatasource field for Dagger. Each injectMembers call
 * asks the provider for a value and passes it to the static injectCityDatasource.
 */
package com.solmevex.ztqzj.module.city.ui.activity;

import com.solmevex.ztqzj.model.datasource.ZjCityDatasource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityManagerActivity_MembersInjector implements MembersInjector<CityManagerActivity> {
  private final Provider<ZjCityDatasource> cityDatasourceProvider;

  public CityManagerActivity_MembersInjector(Provider<ZjCityDatasource> cityDatasourceProvider) {
    this.cityDatasourceProvider = cityDatasourceProvider;
  }

  public static MembersInjector<CityManagerActivity> create(
      Provider<ZjCityDatasource> cityDatasourceProvider) {
    return new CityManagerActivity_MembersInjector(cityDatasourceProvider);
  }

  @Override
  public void injectMembers(CityManagerActivity instance) {
    injectCityDatasource(instance, cityDatasourceProvider.get());
  }

  public static void injectCityDatasource(CityManagerActivity instance,
      ZjCityDatasource cityDatasource) {
    // The field is written directly from this class, which is why it must not be private in the
    // activity.
    instance.cityDatasource = cityDatasource;
  }
}
