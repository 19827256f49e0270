/*
 * Three playback states a player can be in: playing, paused, stopped.
 */
package com.solmevex.ztqzj.model.bean

/**
 * 播放状态
 */
enum class PlayState {
    PLAYING,
    PAUSE,
    STOP
}
