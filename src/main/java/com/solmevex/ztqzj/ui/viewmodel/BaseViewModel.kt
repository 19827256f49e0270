/*
 * Base ViewModel that hands city and location, user session, tracking and download calls to three
 * repositories. Hilt sets these repositories through injected setters after the subclass
 * constructor has run. Each member only delegates, so all behaviour lives in the repositories.
 */
package com.solmevex.ztqzj.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.solmevex.ztqzj.model.repository.CommonRepository
import com.solmevex.ztqzj.model.repository.UserRepository
import com.solmevex.ztqzj.model.repository.ZjCityRepository
import javax.inject.Inject

open class BaseViewModel : ViewModel() {

    /**
     * Outside code can read cityRepository, but only subclasses can set it. Reading any repository
     * before injection throws, so init blocks must not use them.
     */
    @set:Inject
    lateinit var cityRepository: ZjCityRepository
        protected set

    @set:Inject
    protected lateinit var userRepository: UserRepository

    @set:Inject
    protected lateinit var commonRepository: CommonRepository

    fun initCityList() = cityRepository.init()

    /**
     * This is a getter, not a stored value, so each read asks the repository again.
     */
    val locationPoint get() = cityRepository.getLocationPointFlow()

    fun getLocationCity() = cityRepository.getLocationCityFlow()
    fun getLocationCityFromCache() = cityRepository.getLocationCityFromCache()

    fun getToken() = userRepository.getToken()

    fun logout() = userRepository.logout()

    fun isLogged() = userRepository.isLogged()

    fun isJcUser() = userRepository.isJcUser()

    val userData get() = userRepository.getUserData()

    fun trackingPoint(module: String) = commonRepository.trackingPoint(module)

    suspend fun downloadImage(imageUrl: String) = commonRepository.downloadImage(imageUrl)

    suspend fun downloadFile(url: String) = commonRepository.downloadFile(url)

    suspend fun downloadFileV2(url: String) = commonRepository.downloadFileV2(url)

    fun setAutoLocation(value: Boolean) = cityRepository.setAutoLocation(value)

    fun isAutoLocation() = cityRepository.isAutoLocation()

    fun isShowingShare() = userRepository.isShowingShare()
}
