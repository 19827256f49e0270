/*
 * A single injection method for WebViewActivity; ActivityC implements this interface.
 */
package com.solmevex.ztqzj.ui.activity;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
