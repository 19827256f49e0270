package com.solmevex.ztqzj.module.home.v2.data.bean.weather

/**
 * Client-side holder of the banner list for the live weather card.
 */
data class BannerInfoDataBean(
    val list: List<BannerInfoBean>
)
