/*
 * A single injection method for App; SingletonC below implements this interface.
 */
package com.solmevex.ztqzj.ui.activity;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
