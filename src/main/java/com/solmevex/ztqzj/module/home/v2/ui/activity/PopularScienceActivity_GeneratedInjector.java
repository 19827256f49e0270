/*
 * Declares one void method that takes a PopularScienceActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface PopularScienceActivity_GeneratedInjector {
  void injectPopularScienceActivity(PopularScienceActivity popularScienceActivity);
}
