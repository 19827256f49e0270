/*
 * Declares one void method that takes a HomeWeatherCityListFragment for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment;

public interface HomeWeatherCityListFragment_GeneratedInjector {
  void injectHomeWeatherCityListFragment(
      HomeWeatherCityListFragment homeWeatherCityListFragment);
}
