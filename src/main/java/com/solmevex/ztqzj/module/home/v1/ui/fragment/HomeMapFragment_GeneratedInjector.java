/*
 * Declares one injection entry point that fills a HomeMapFragment's dependencies.
 */
package com.solmevex.ztqzj.module.home.v1.ui.fragment;

public interface HomeMapFragment_GeneratedInjector {
  void injectHomeMapFragment(HomeMapFragment homeMapFragment);
}
