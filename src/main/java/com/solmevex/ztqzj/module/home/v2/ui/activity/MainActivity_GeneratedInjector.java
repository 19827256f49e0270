/*
 * Declares one void method that takes a MainActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
