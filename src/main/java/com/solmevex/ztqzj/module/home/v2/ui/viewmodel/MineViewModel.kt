/*
 * Drives the profile screen's user-data update and feedback submission. Each public call starts a
 * repository flow in viewModelScope, turns each Result into a UiState, and emits it on one shared
 * flow that the screen collects. Calls do not wait for each other, so several requests can be in
 * flight at once and their states arrive in the order they complete.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackBodyBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackImageBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UpdateUserBean
import com.solmevex.ztqzj.module.home.v2.data.repository.MineRepository
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class MineViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle,
                                        private val repository: MineRepository
) : BaseViewModel(){


    interface UiState{
        data class UpdateUserData(val message:String,val success:Boolean):UiState
        data class Feedback(val success:Boolean):UiState
    }

    /**
     * There is no replay, so a state emitted while nothing is collecting is dropped. The screen
     * must be collecting before it calls these methods.
     */
    private val _uiState = MutableSharedFlow<UiState>()
    val uiState =_uiState.asSharedFlow()

    fun updateUserData(userName:String,avatar:Bitmap) {
        userRepository.updateUserDataFlow(UpdateUserBean(userName),avatar,"avatar.png")
            .onEach {
                // A Success carries the server's message and flag. Any Error becomes a fixed
                // failure message with false.
                val (msg, success) = when (it){
                    is Result.Success ->{
                        it.msg to it.success
                    }
                    is Result.Error -> {
                        "请求失败" to false
                    }
                }
                // On success the state is held back and sent once for each value that
                // currentUserInfoFlow produces. The screen therefore hears of the update only
                // after the user info flow yields.
                if (success) {
                    // Emit once the current user info has been refreshed
                    userRepository.currentUserInfoFlow
                        .onEach {
                            _uiState.emit(UiState.UpdateUserData(msg, success))
                        }
                        .launchIn(viewModelScope)
                }else{
                    _uiState.emit(UiState.UpdateUserData(msg, success))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 添加埋点
     */
    fun addTrackingPoint(){
        trackingPoint("2")
            .launchIn(viewModelScope)
    }

    fun feedback(content: String, bitmapList: List<Bitmap>){
        val feedbackBody = FeedbackBodyBean(content)
        // Images are named by their position, so three bitmaps become files with index 0, 1 and 2
        // in their names.
        val imageBeanList = bitmapList.mapIndexed { index, bitmap ->
            FeedbackImageBean("feekback_${index}.png", bitmap)
        }
        repository.userFeedback(feedbackBody,imageBeanList)
            .onEach {
                val isSuccess = when(it){
                    is Result.Success -> {
                        // A Success whose data is null counts as a failure.
                        it.data?:false
                    }
                    is Result.Error -> {
                        false
                    }
                }
                _uiState.emit(UiState.Feedback(isSuccess))
            }
            .launchIn(viewModelScope)
    }
}
