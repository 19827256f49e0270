/*
 * Wraps a fragment as a function returning that same instance on every call.
 */
package com.solmevex.ztqzj.module.home.v1.ui.fragment

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : (() -> Fragment) {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
