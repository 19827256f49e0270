/*
 * Runs a login screen's actions. Sending an SMS code and logging in by SMS each collect a
 * repository flow and turn every Result into a UiState event. getProtocol fills two URL fields
 * from app config. Each call starts its own collection in viewModelScope, so results arrive
 * asynchronously and later.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.response.ZjNetException
import com.solmevex.ztqzj.model.repository.UserRepository
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserInfoBean
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: UserRepository
) : BaseViewModel() {

    /**
     * There is no replay or buffer, so emit suspends until the current subscribers take the value.
     * An event emitted while nothing collects uiState is dropped.
     */
    private val _uiState = MutableSharedFlow<UiState>()
    val uiState: SharedFlow<UiState> = _uiState.asSharedFlow()

    /**
     * Both stay "" until getProtocol's combined flow has a value from each source. A failed or
     * empty config also writes "".
     */
    var userUrl = ""
    var permissionUrl = ""

    sealed interface UiState {
        data class SendVerifyCode(val success: Boolean, val errorMessage: String) : UiState
        data class LoginSuccess(val bean: UserInfoBean?) : UiState
        data class LoginFail(val message: String) : UiState
    }

    /**
     * Every call starts a separate collection, so repeated calls run side by side and each result
     * becomes its own SendVerifyCode event.
     */
    fun sendVerifyCode(phoneNumber: String) {
        repository.sendVerifyCodeFlow(phoneNumber)
            .onEach { result ->
                when (result) {
                    is Result.Error -> {
                        // Only ZjNetException carries a message to show
                        val fail = UiState.SendVerifyCode(false, (result.throws as? ZjNetException)?.msg ?: "")
                        _uiState.emit(fail)
                    }

                    is Result.Success -> {
                        val success = UiState.SendVerifyCode(result.success, "")
                        _uiState.emit(success)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun loginViaSms(phoneNumber: String, smsCode: String) {
        repository.smsLoginFlow(phoneNumber, smsCode)
            .onEach {
                when (it) {
                    is Result.Error -> {
                        // Falls back to a fixed text when the throwable has no message. On success
                        // the bean, which may be null, is passed through unchanged.
                        val fail = UiState.LoginFail(it.throws.message ?: "登录失败")
                        _uiState.emit(fail)
                    }

                    is Result.Success -> {
                        val success = UiState.LoginSuccess(it.data)
                        _uiState.emit(success)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun getProtocol() {
        val userUrlFlow = UserUrlFlow(commonRepository.getAppConfigFlow("1005"))
        val permissionUrlFlow = PermissionUrlFlow(commonRepository.getAppConfigFlow("1004"))

        // combine waits until both flows have emitted once. After that, a new value from either
        // rewrites both fields, using the latest value of the other.
        combine(userUrlFlow, permissionUrlFlow) { success1, success2 ->
            userUrl = success1
            permissionUrl = success2
        }.launchIn(viewModelScope)
    }

}
