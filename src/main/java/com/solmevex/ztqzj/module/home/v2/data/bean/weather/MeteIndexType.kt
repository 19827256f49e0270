/*
 * Lists six life-index kinds, each with a Chinese label and a method name, and maps each kind to
 * an icon and a card background resource. Gson matches incoming name strings against the
 * SerializedName labels, which equal typeName.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.google.gson.annotations.SerializedName

import org.calletia.qxjcfw.digitalmeteorology.R

enum class MeteIndexType(
    val typeName: String,
    val typeMethodName: String
) {
    @SerializedName("穿衣指数")
    DRESS("穿衣指数", "dressindex"),
    @SerializedName("旅游指数")
    TOUR("旅游指数", "tourindex"),
    @SerializedName("雨伞指数")
    UMBRELLA("雨伞指数", "umbrellaindex"),
    @SerializedName("晾晒指数")
    DRYING("晾晒指数", "dryingindex"),
    @SerializedName("运动指数")
    EXERCISE("运动指数", "exerciseindex"),
    @SerializedName("紫外线指数")
    QUV("紫外线指数", "quvindex");

    /**
     * Both lookups use an exhaustive when, so a new constant will not compile until it has an icon
     * and a background.
     */
    val icon
        get() = when(this) {
            DRESS -> R.mipmap.ic_life_index_dress
            TOUR -> R.mipmap.ic_life_index_tour
            UMBRELLA -> R.mipmap.ic_life_index_umbrella
            DRYING -> R.mipmap.ic_life_index_drying
            EXERCISE -> R.mipmap.ic_life_index_exercise
            QUV -> R.mipmap.ic_life_index_quv
        }

    val background
        get() = when(this) {
            DRESS -> R.drawable.bg_f8f8ff_8dp
            TOUR -> R.drawable.bg_f8fffe_8dp
            UMBRELLA -> R.drawable.bg_f8fcff_8dp
            DRYING -> R.drawable.bg_fffdf8_8dp
            EXERCISE -> R.drawable.bg_fef8ff_8dp
            QUV -> R.drawable.bg_fffaf8_8dp
        }

    companion object {
        /**
         * Returns a new mutable list on each call, in declaration order, so callers may reorder or
         * trim it.
         */
        fun getAllType(): MutableList<MeteIndexType> = mutableListOf(
            DRESS, TOUR, UMBRELLA, DRYING, EXERCISE, QUV
        )
    }
}
