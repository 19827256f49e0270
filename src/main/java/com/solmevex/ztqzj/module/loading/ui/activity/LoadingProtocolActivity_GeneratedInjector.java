/*
 * Declares the method Hilt calls to inject dependencies into a LoadingProtocolActivity.
 */
package com.solmevex.ztqzj.module.loading.ui.activity;

public interface LoadingProtocolActivity_GeneratedInjector {
  void injectLoadingProtocolActivity(LoadingProtocolActivity loadingProtocolActivity);
}
