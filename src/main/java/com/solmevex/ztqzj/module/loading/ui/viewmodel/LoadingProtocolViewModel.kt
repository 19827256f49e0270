/*
 * Loads the two agreement URLs from app config and exposes them as plain fields for the activity.
 * Config codes "1005" and "1004" are fetched as flows. Each Result becomes its confVal, or an
 * empty string on error or missing data. The two are then combined and written into userUrl and
 * permissionUrl inside viewModelScope, so collection stops when the view model is cleared.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

@HiltViewModel
class LoadingProtocolViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Both fields stay empty until both config flows have emitted.
     */
    var userUrl = ""
    var permissionUrl = ""

    fun getProtocol() {
        val userUrl = commonRepository.getAppConfigFlow("1005").map {
            when (it) {
                is Result.Success -> {
                    it.data?.confVal ?: ""
                }

                is Result.Error -> {
                    ""
                }
            }
        }
        val permissionUrl = commonRepository.getAppConfigFlow("1004").map {
            when (it) {
                is Result.Success -> {
                    it.data?.confVal ?: ""
                }

                is Result.Error -> {
                    ""
                }
            }
        }
        // combine fires only once each flow has emitted at least once, then again on any later
        // emission. launchIn starts collection without blocking getProtocol.
        combine(userUrl, permissionUrl) { userUrl, privicyUrl ->
            this.userUrl = userUrl
            this.permissionUrl = privicyUrl
        }.launchIn(viewModelScope)

    }
}
