/*
 * Contract for objects that fill their own data from an untyped list.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

interface ICardEntity {

    fun fillData(type: List<*>)
}
