/*
 * Declares one void method that takes a LoginActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
