/*
 * Declares one void method that takes a VersionUpgradeDialog for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.dialog;

public interface VersionUpgradeDialog_GeneratedInjector {
  void injectVersionUpgradeDialog(VersionUpgradeDialog versionUpgradeDialog);
}
