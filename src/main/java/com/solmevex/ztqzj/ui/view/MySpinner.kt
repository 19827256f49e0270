/*
 * Wraps the caller's item-selected listener so that each delivery sets a reported flag. Both
 * setSelection overloads clear the flag and record whether the position is unchanged. After
 * calling super, they call the listener themselves only if the position was unchanged and nothing
 * was reported during super's call.
 */
package com.solmevex.ztqzj.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that also reports choosing the item already selected: a plain Spinner stays silent
 * then, so a list refilled and set back to item 0 would not reload. Where setSelection already
 * reports it (Robolectric's spinner does), it is not reported twice.
 */
class MySpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSpinner(context, attrs) {

    /** Set whenever the listener runs, so setSelection can tell whether super reported. */
    private var reported = false

    override fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        // A null listener is passed straight through and clears the listener. Any other listener
        // is wrapped, and the wrapper forwards both callbacks.
        super.setOnItemSelectedListener(listener?.let {
            object : OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    reported = true
                    it.onItemSelected(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = it.onNothingSelected(parent)
            }
        })
    }

    override fun setSelection(position: Int) {
        // The comparison is made before super changes the selection; for example, selecting 0
        // while 0 is selected sets same to true.
        val same = position == selectedItemPosition
        reported = false
        super.setSelection(position)
        // onItemSelectedListener returns the wrapper, so this manual call also sets reported.
        if (same && !reported) onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }

    override fun setSelection(position: Int, animate: Boolean) {
        // Same logic as the one-argument overload, so animated selection also reports a
        // re-selection of the current item.
        val same = position == selectedItemPosition
        reported = false
        super.setSelection(position, animate)
        if (same && !reported) onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }
}
