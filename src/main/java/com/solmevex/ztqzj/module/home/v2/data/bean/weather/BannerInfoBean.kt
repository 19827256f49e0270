package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcCardImageBean

/**
 * An ad banner has the shape of the decision-service card image.
 */
typealias BannerInfoBean = JcCardImageBean
