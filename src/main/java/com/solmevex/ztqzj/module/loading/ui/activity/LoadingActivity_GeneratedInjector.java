/*
 * Declares the method Hilt calls to inject dependencies into a LoadingActivity.
 */
package com.solmevex.ztqzj.module.loading.ui.activity;

public interface LoadingActivity_GeneratedInjector {
  void injectLoadingActivity(LoadingActivity loadingActivity);
}
