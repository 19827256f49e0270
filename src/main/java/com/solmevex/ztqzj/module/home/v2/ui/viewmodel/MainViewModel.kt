/*
 * Bridges repository flows to the home screen: each public call starts collecting a repository
 * flow in viewModelScope and turns its results into UiState events on one shared flow. Version
 * checks and download progress reach the screen through uiState, while the share flag is written
 * straight back to the user repository. A download must be started with downloadApk before
 * cancelDownloadJob has anything to stop.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solmevex.ztqzj.model.bean.VersionInfoBean
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class MainViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
): BaseViewModel() {

    /**
     * Holds only the latest download's collection job, so cancelDownloadJob stops that one.
     */
    private var downloadJob: Job? = null

    /**
     * Null until the first download, false while one runs, and true once it has ended in either
     * failure or a file.
     */
    var isFinished: Boolean? = null

    /**
     * With no replay or buffer, emit waits for current collectors, and events sent while nobody
     * collects are dropped.
     */
    private val _uiState = MutableSharedFlow<UiState>()
    val uiState: SharedFlow<UiState> = _uiState.asSharedFlow()

    fun updateShareState() {
        userRepository.getUserShareFlag().onEach { res ->
            val shareFlag = when (res) {
                is Result.Success -> {
                    // Missing data counts as 0, so only a flag of exactly 1 turns sharing on; for
                    // example, 2 gives false.
                    res.data?.shareFlag ?: 0
                }

                is Result.Error -> {
                    0
                }
            }
            userRepository.setShowingShare(shareFlag == 1)
        }.launchIn(viewModelScope)
    }

    /**
     * 检查新版本
     */
    fun getVersion() {
        commonRepository.getNewSoftVersionFlow().onEach { res ->
            val down = when (res) {
                is Result.Success -> {
                    res.data
                }

                is Result.Error -> {
                    // A failed check reaches the screen as GetVersion(null), the same as a success
                    // with no data.
                    null
                }
            }
            _uiState.emit(
                UiState.GetVersion(down)
            )
        }.launchIn(viewModelScope)
    }

    /**
     * 下载安装包
     * @param url String
     * @param fileSize Long?
     */
    fun downloadApk(url: String, fileSize: Long?) {
        isFinished = false
        downloadJob = commonRepository.downloadApkFlow(url, fileSize)
            .onEach {
                // A null element signals a failed download and ends it as DownloadApk(null)
                // without any progress event.
                if (it == null) {
                    isFinished = true
                    _uiState.emit(
                        UiState.DownloadApk(null)
                    )
                    return@onEach
                }
                val process = it.first
                val file = it.second
                // Progress is emitted for every element before the file check, so the final
                // progress value arrives just before DownloadApk(file).
                _uiState.emit(
                    UiState.DownloadApkProcess(process)
                )
                if (file != null) {
                    isFinished = true
                    _uiState.emit(
                        UiState.DownloadApk(file)
                    )
                }
            }.launchIn(viewModelScope)
    }

    fun cancelDownloadJob() {
        // This only stops collection, so isFinished stays false after a cancel.
        downloadJob?.cancel()
    }


    sealed interface UiState {

        /**
         * 获取App版本信息
         * @property down VersionInfoBean?
         * @constructor
         */
        data class GetVersion(val down: VersionInfoBean?) : UiState

        /**
         * 下载进度
         * @property process Int
         * @constructor
         */
        data class DownloadApkProcess(val process: Int) : UiState

        /**
         * 下载完成
         * @property file File?
         * @constructor
         */
        data class DownloadApk(val file: File?): UiState
    }
}
