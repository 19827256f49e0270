/*
 * Declares one void method that takes an AboutActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
