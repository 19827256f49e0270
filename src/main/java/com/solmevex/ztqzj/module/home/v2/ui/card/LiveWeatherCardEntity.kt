/*
 * Collects the beans the live weather card needs from one mixed list, placing each item into a
 * field according to its type.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardEntity
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataListBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean
import com.solmevex.ztqzj.utils.CommonUtils

class LiveWeatherCardEntity : ICardEntity {

    var liveWeatherBean: RealTimeDataListBean? = null
    var rainTipsBean: RainTipsBean? = null
    var warnBean: WarnDataBean? = null
    var weekBean: WeekForecastDataBean? = null
    var bannerBean: BannerInfoDataBean? = null
    var sunTimes: CommonUtils.SunTimes? = null

    override fun fillData(list: List<*>) {
        // Only liveWeatherBean is cleared first. The other fields keep their earlier values when
        // the new list has no item of their type.
        liveWeatherBean = null
        // Each item fills at most one field, and a later item of the same type replaces an earlier
        // one.
        list.forEach {
            if (it is RealTimeDataListBean) {
                liveWeatherBean = it
            } else if (it is RainTipsBean) {
                rainTipsBean = it
            } else if (it is BannerInfoDataBean) {
                bannerBean = it
            } else if (it is WarnDataBean) {
                warnBean = it
            } else if (it is CommonUtils.SunTimes) {
                sunTimes = it
            } else if (it is WeekForecastDataBean) {
                weekBean = it
            }
        }
    }
}
