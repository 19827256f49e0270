/*
 * A Gson type token so that the region asset can be parsed as a List<CityBean>.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBean

class ZjRegionListType : TypeToken<List<CityBean>>()
