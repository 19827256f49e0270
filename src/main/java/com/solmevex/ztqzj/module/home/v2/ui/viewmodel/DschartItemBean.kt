/*
 * Holds one city's border as a nullable name plus a list of points, each a lat and a lot value.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

/**
 * One entry of the asset zj_city_boundary.json: a city name and its border points.
 */
data class DschartItemBean(val name: String?, val data: List<Point>) {
    data class Point(val lat: Double, val lot: Double)
}
