/*
 * Declares one void method that takes a JcFragment for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment;

public interface JcFragment_GeneratedInjector {
  void injectJcFragment(JcFragment jcFragment);
}
