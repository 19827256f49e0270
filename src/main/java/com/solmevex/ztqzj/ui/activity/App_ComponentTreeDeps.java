/*
 * An empty final class with no fields or methods, usable only as a type reference.
 */
package com.solmevex.ztqzj.ui.activity;

public final class App_ComponentTreeDeps {}
