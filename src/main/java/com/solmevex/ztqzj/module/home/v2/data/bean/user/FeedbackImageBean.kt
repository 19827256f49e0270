/*
 * Holds one image's file name together with its decoded Android Bitmap.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.user

import android.graphics.Bitmap

data class FeedbackImageBean(
    val fileName: String,
    val bitmap: Bitmap
)
