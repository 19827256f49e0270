/*
 * Declares one method through which an implementing component injects a WebViewFragment.
 */
package com.solmevex.ztqzj.ui.fragment;

public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
