/*
 * Gson maps each warning count per colour level for one event type; the JSON key "unknown" fills
 * the field named other.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

data class WarnStatisticsBean(
    @SerializedName("eventType")
    var eventType: String,
    @SerializedName("blue")
    var blue: Int,
    @SerializedName("yellow")
    var yellow: Int,
    @SerializedName("orange")
    var orange: Int,
    @SerializedName("red")
    var red: Int,
    @SerializedName("unknown")
    var other: Int
) : DiffCallback<WarnStatisticsBean> {
    /**
     * Returns false for any argument, even this same instance, so no two items ever count as the
     * same item.
     */
    override fun areItemsTheSame(item: WarnStatisticsBean): Boolean {
        return false
    }

    /**
     * Also returns false for any argument, whatever the field values are.
     */
    override fun areContentsTheSame(item: WarnStatisticsBean): Boolean {
        return false
    }
}
