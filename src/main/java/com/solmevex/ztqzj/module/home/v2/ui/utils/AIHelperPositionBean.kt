/*
 * Mutable data holder pairing a float x/y position with an isFloatLeft flag.
 */
package com.solmevex.ztqzj.module.home.v2.ui.utils

data class AIHelperPositionBean(var x: Float, var y: Float, var isFloatLeft: Boolean)
