/*
 * Holds a name and value read from JSON; format splits the value text into a number and a trailing
 * unit, kept in transient fields that Gson skips.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

data class ElementValueBean(
    @SerializedName("name")
    var desc: String?,
    @SerializedName("value")
    var value: String?,

    @Transient
    var finalValue: Double?,
    @Transient
    var unit: String?
) : DiffCallback<ElementValueBean> {
    /**
     * Both checks always return false, so a diff treats every item as changed.
     */
    override fun areItemsTheSame(item: ElementValueBean): Boolean {
        return false
    }

    override fun areContentsTheSame(item: ElementValueBean): Boolean {
        return false
    }

    fun format() {
        value?.let {
            if (it.isNotEmpty()) {
                // For " 12.5 mm", group 1 is 12.5 and group 2 is " mm", trimmed to "mm"; text with
                // no leading number does not match, leaving finalValue and unit unchanged.
                val regex = Regex("^\\s*([-+]?\\d+\\.?\\d*)(.*)")
                val find = regex.find(it)
                if (find != null) {
                    finalValue = find.groupValues.getOrNull(1)?.toDoubleOrNull()
                    unit = find.groupValues.getOrNull(2)?.trimStart()?.toString()
                }
            }
        }
    }
}
