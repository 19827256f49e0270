/*
 * Declares one void method that takes a HomeMapFragment for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment;

public interface HomeMapFragment_GeneratedInjector {
  void injectHomeMapFragment(HomeMapFragment homeMapFragment);
}
