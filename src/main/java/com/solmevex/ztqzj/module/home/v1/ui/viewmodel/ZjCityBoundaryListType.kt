/*
 * A Gson type token that keeps the List<ZjCityBean> element type, which erasure would otherwise
 * drop.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.ZjCityBean

class ZjCityBoundaryListType : TypeToken<List<ZjCityBean>>()
