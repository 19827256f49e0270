/*
 * Turns weather, forecast, index, banner-list, warning and science-article queries into Kotlin
 * flows for callers that collect them. Each method wraps one WeatherDatasource call in a cold flow
 * that emits that call's Result once and then completes. Nothing is cached or shared between
 * methods, so every collection repeats the request. flowOn(Dispatchers.IO) runs the datasource
 * call on the IO dispatcher while the collector keeps its own context. The calls are independent
 * and can be made in any order.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastBeanV2
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.LifeIndexBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.PopularScienceDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean
import com.solmevex.ztqzj.module.home.v2.data.datasource.WeatherDatasource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no mutable fields of its own; each call returns a new flow instead of touching shared
 * state.
 */
class WeatherRepository @Inject constructor(
    private val datasource: WeatherDatasource,
    private val netDatasource: NetDataSource
) {


    /**
     * 获取实时气象数据
     *
     * @param lon 经度
     * @param lat 纬度
     * @return flow发出的内容
     */
    fun getRealTimeDataByLonLatFlow(lon: Double, lat: Double): Flow<Result<List<RealTimeDataBean>>> {
        // The flow block runs only when a collector subscribes, not when this method is called.
        return flow<Result<List<RealTimeDataBean>>> {
            // Nothing here catches errors, so if the datasource call throws, no Result is emitted
            // and the exception reaches the collector.
            emit(datasource.getRealTimeDataByLonLat(lon, lat))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取24小时逐小时天气预报
     *
     * @param lon 经度
     * @param lat 纬度
     * @return flow发出的内容
     */
    fun queryForecast24HourbyLonLatFlow(lon: Double, lat: Double): Flow<Result<HourForecastDataBean>> {
        return flow<Result<HourForecastDataBean>> {
            emit(datasource.queryForecast24HourbyLonLat(lon, lat))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询7天逐天气预报
     *
     * @param lon 经度
     * @param lat 纬度
     * @return flow发出的内容
     */
    fun dayFcstExtByLonlatNewFlow(lon: Double, lat: Double): Flow<Result<WeekForecastDataBean>> {
        return flow<Result<WeekForecastDataBean>> {
            // Keyed by coordinates; day7forecastFlow returns the same WeekForecastDataBean type
            // keyed by an area code.
            emit(datasource.dayFcstExtByLonlatNew(lon, lat))
        }.flowOn(Dispatchers.IO)
    }


    /**
     * 根据经纬度查询获取生活指数信息
     *
     * @param lon 经度
     * @param lat 纬度
     */
    fun getLifeIndexFlow(lon: Double, lat: Double): Flow<Result<List<LifeIndexBean>>> {
        return flow<Result<List<LifeIndexBean>>> {
            emit(datasource.queryLastestLivingIndexData(lat, lon))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 七日预报
     *
     * @param areaCode 区域编码
     */
    fun day7forecastFlow(areaCode: String): Flow<Result<WeekForecastDataBean>> {
        return flow<Result<WeekForecastDataBean>> {
            // areaCode is passed through unchanged, so empty or unknown codes are left to the
            // datasource.
            emit(datasource.day7forecast(areaCode))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询逐小时预报
     *
     * @param lon 经度
     * @param lat 纬度
     */
    fun queryHourForeWeatherDataFlow(lon: Double, lat: Double): Flow<Result<List<HourForecastBeanV2>>> {
        return flow<Result<List<HourForecastBeanV2>>> {
            emit(datasource.queryHourForeWeatherData(lon, lat))
        }.flowOn(Dispatchers.IO)
    }


    /**
     * 查询预报指数
     *
     * @param method 查询方法
     */
    fun getMeteIndexByLonLatFlow(lon: Double, lat: Double, method: String): Flow<Result<List<MeteIndexBean>>> {
        return flow<Result<List<MeteIndexBean>>> {
            // method is passed through unchanged; this layer does not validate it.
            emit(datasource.getMeteIndexByLonLat(lon, lat, method))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 广告列表查询
     */
    fun queryAdsListFlow(): Flow<Result<List<BannerInfoBean>>> {
        return flow<Result<List<BannerInfoBean>>> {
            // Takes no location, so the result does not depend on the caller's coordinates.
            emit(datasource.queryAdsList())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询当前生效的预警信息
     *
     * @param lon 经度
     * @param lat 纬度
     * @param areaCode 区域编码
     */
    fun getActiveWarnFlow(lon: Double, lat: Double, areaCode: String): Flow<Result<List<WarnBean>>> {
        return flow<Result<List<WarnBean>>> {
            // Coordinates and areaCode are sent together; this layer does not check that they
            // agree.
            emit(datasource.getActiveWarn(lon, lat, areaCode))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 分页查询气象科普文章
     */
    fun getPopularSciencePageList(pageSize: Int, currentPage: Int): Flow<Result<PopularScienceDataBean>> {
        return flow<Result<PopularScienceDataBean>> {
            // Paging values are passed through unchanged, so whether currentPage starts at 0 or 1
            // is up to the datasource; collecting again fetches the same page again.
            emit(datasource.getPopularSciencePageList(pageSize, currentPage))
        }.flowOn(Dispatchers.IO)
    }
}
