/*
 * Declares one void method that takes a MineFragment for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
