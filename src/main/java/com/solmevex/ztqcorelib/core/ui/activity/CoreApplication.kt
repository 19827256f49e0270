/*
 * Concrete application that uses BaseApplication's startup as is, adding nothing.
 */
package com.solmevex.ztqcorelib.core.ui.activity

import com.solmevex.ztqcorelib.core.ui.BaseApplication

class CoreApplication : BaseApplication()
