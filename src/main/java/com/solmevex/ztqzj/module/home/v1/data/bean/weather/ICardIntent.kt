/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

interface ICardIntent {

}
