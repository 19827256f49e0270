/*
 * Declares one void method that takes a JcMeteorologicalInfoActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface JcMeteorologicalInfoActivity_GeneratedInjector {
  void injectJcMeteorologicalInfoActivity(JcMeteorologicalInfoActivity jcMeteorologicalInfoActivity);
}
