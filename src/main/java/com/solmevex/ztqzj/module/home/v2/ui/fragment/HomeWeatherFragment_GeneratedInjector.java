/*
 * Declares one void method that takes a HomeWeatherFragment for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment;

public interface HomeWeatherFragment_GeneratedInjector {
  void injectHomeWeatherFragment(HomeWeatherFragment homeWeatherFragment);
}
