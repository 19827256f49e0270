/*
 * Declares one void method that takes a PushSettingActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface PushSettingActivity_GeneratedInjector {
  void injectPushSettingActivity(PushSettingActivity pushSettingActivity);
}
