package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum

/**
 * value is a code kept separate from the ordinal: BOTTOM_GAP is 99 and EMPTY is 999, so ordinal
 * cannot stand in for it. The constant names also feed BaseHomeCard.cardTypeHashCode.
 */
enum class HomeCardType(val value: Int) {
    /**
     * 实况天气
     */
    WEATHER(0),
    /**
     * 实况雨
     */
    RAIN_LIVE(1),
    /**
     * 实况湿度
     */
    HUMIDITY_LIVE(2),
    /**
     * 实况温度
     */
    TEMPERATURE_LIVE(3),
    /**
     * 实况风
     */
    WIND_LIVE(4),
    /**
     * 实况能见度
     */
    VISIBLE_LIVE(5),
    /**
     * 雷达
     */
    RADAR(6),
    /**
     * 曝光/穿衣指数
     */
    LIGHT(7),
    /**
     * 逐小时预报
     */
    HOUR_FORECAST(8),
    /**
     * 一周预报
     */
    WEEK_FORECAST(9),
    /**
     * 预警
     */
    WARN(10),
    /**
     * 预报雨
     */
    RAIN_FORECAST(11),
    /**
     * 预报湿度
     */
    HUMIDITY_FORECAST(12),
    /**
     * 预报温度
     */
    TEMPERATURE_FORECAST(13),
    /**
     * 预报风
     */
    WIND_FORECAST(14),
    /**
     * 预报能见度
     */
    VISIBLE_FORECAST(15),

    /**
     * 预报雨（劲风大雨）
     */
    RAIN_FORECAST_OUT(16),
    /**
     * 预报湿度（劲风大雨）
     */
    HUMIDITY_FORECAST_OUT(17),
    /**
     * 预报温度（劲风大雨）
     */
    TEMPERATURE_FORECAST_OUT(18),
    /**
     * 预报风（劲风大雨）
     */
    WIND_FORECAST_OUT(19),
    /**
     * 预报能见度（劲风大雨）
     */
    VISIBLE_FORECAST_OUT(20),

    /**
     * 生活指数
     */
    LIFE_INDEX(21),
    /**
     * 实况天气（地图）
     */
    MAP_LIVE_WEATHER(22),
    /**
     * 雷电科普
     */
    POPULAR_SCIENCE(23),

    /**
     * 底部空白填充
     */
    BOTTOM_GAP(99),

    /**
     * The semicolon after the last constant is needed because member functions follow.
     */
    EMPTY(999)
    ;

    /**
     * Maps the live and forecast element cards to their element, so RAIN_LIVE and RAIN_FORECAST
     * both give RAIN. Every other type, including the _OUT forecast variants, WEATHER, BOTTOM_GAP
     * and EMPTY, gives null, so callers must handle null.
     */
    fun cardTypeToElementType():ElementTypeEnum? {
        return when (this) {
            RAIN_LIVE -> ElementTypeEnum.RAIN
            HUMIDITY_LIVE -> ElementTypeEnum.HUMIDITY
            TEMPERATURE_LIVE -> ElementTypeEnum.TEMPERATURE
            WIND_LIVE -> ElementTypeEnum.WIND
            VISIBLE_LIVE -> ElementTypeEnum.VISIBLE
            RAIN_FORECAST -> ElementTypeEnum.RAIN
            HUMIDITY_FORECAST -> ElementTypeEnum.HUMIDITY
            TEMPERATURE_FORECAST -> ElementTypeEnum.TEMPERATURE
            WIND_FORECAST -> ElementTypeEnum.WIND
            VISIBLE_FORECAST -> ElementTypeEnum.VISIBLE
            else -> null
        }
    }
}
