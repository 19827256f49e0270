/*
 * Declares one void method that takes a UserInfoEditActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface UserInfoEditActivity_GeneratedInjector {
  void injectUserInfoEditActivity(UserInfoEditActivity userInfoEditActivity);
}
