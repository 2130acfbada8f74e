/*
 * Plays one voice clip at a time through a single reusable MediaPlayer and publishes each step as
 * a Status in the LiveData field status. play resets the player, publishes PARSING and prepares
 * the clip asynchronously; the prepared, completion and error callbacks move the state on to
 * PLAYING, DEFAULT or FAIL. While the state is PLAYING, a repeating animator re-reads duration and
 * position on every frame so observers see progress. pause, resume and stop act only from the
 * matching state, and every path back to idle goes through reset, which also lazily creates the
 * player.
 */
package com.lorrelix.social.xjfad.manager

import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData

/**
 * 语音播放
 */
class VoicePlayer {


    companion object {
        //解析失败
        const val PARSE_ERROR = 1

        //播放失败
        const val PLAY_ERROR = 2

        //暂停失败
        const val PAUSE_ERROR = 3

        //继续失败
        const val RESUME_ERROR = 4
    }


    /**
     * 播放状态
     */
    sealed class Status {

        /**
         * Published from the start of play until the prepared callback sees it; any other state at
         * that point means the clip was abandoned.
         */
        class PARSING(val data: Voice) : Status()//整理地址

        /**
         * total and current come straight from MediaPlayer duration and currentPosition.
         */
        class PLAYING(val data: Voice, val total: Int, val current: Int) : Status()//正在播放

        class PAUSE(val data: Voice, val total: Int, val current: Int) : Status()//暂停

        class FAIL(val data: Voice, val errCode: Int, val errMsg: String?) : Status()//播放错误

        object DEFAULT : Status()//初始状态
    }

    /**
     * url is parsed as a Uri; data is passed through untouched so observers can tell which item is
     * playing.
     */
    data class Voice(val url: String, val data: Any? = null)

    /**
     * Created only inside reset, so play calls reset before any other use.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private var timer: ValueAnimator? = null
    /**
     * Written with value, so every call and callback is expected on the main thread.
     */
    val status = MutableLiveData<Status>(Status.DEFAULT)

    /**
     * 播放音频
     */
    fun play(context: Context, data: Voice) {
        try {
            reset()
            status.value = Status.PARSING(data)
            mediaPlayer.setDataSource(context, Uri.parse(data.url))
            mediaPlayer.apply {

                isLooping = false

                //播放完成
                setOnCompletionListener {
                    // Playback that ends normally returns the state to DEFAULT and clears the
                    // source, ready for the next play.
                    this@VoicePlayer.reset()
                }

                //解析成功
                setOnPreparedListener {
                    // If stop or reset ran before preparation finished, the status is no longer
                    // PARSING and the prepared clip is not started.
                    if (status.value is Status.PARSING) {
                        try {
                            mediaPlayer.start()
                            val total = mediaPlayer.duration
                            status.value = Status.PLAYING(data, total, 0)
                            startTimer()
                        } catch (e: Exception) {
                            status.value = Status.FAIL(data, PLAY_ERROR, null)
                        }
                    }
                }

                //错误
                setOnErrorListener { _, _, _ ->
                    stopTimer()
                    if (status.value is Status.PARSING) {
                        status.value = Status.FAIL(data, PARSE_ERROR, null)
                    } else if (status.value is Status.PLAYING) {
                        status.value = Status.FAIL(data, PLAY_ERROR, null)
                    }
                    // Returning true marks the error as handled, so the completion listener does
                    // not also fire and reset the FAIL state.
                    true
                }

                prepareAsync()
            }
        } catch (e: Exception) {
            // A bad url or data source fails here, before any callback runs.
            status.value = Status.FAIL(data, PARSE_ERROR, null)
        }
    }

    /**
     * 重置
     */
    fun reset() {
        try {
            // 尚未创建时走异常分支去新建播放器
            if (!::mediaPlayer.isInitialized) {
                // Throwing routes first use into the catch branch, which builds the player; any
                // other exception from an unusable player also lands there and replaces it.
                throw IllegalStateException("create")
            }
            if (mediaPlayer.isPlaying) mediaPlayer.stop()
            mediaPlayer.reset()
            stopTimer()
        } catch (_: Exception) {
            mediaPlayer = MediaPlayer()
        } finally {
            // Runs on both branches, so reset always leaves the state at DEFAULT.
            status.value = Status.DEFAULT
        }
    }

    /**
     * 释放
     */
    fun release() {
        // A failure at any step skips the remaining steps, but the finally block still publishes
        // DEFAULT.
        try {
            if (mediaPlayer.isPlaying) mediaPlayer.stop()
            mediaPlayer.reset()
            mediaPlayer.release()
            stopTimer()
        } catch (_: Exception) {

        } finally {
            status.value = Status.DEFAULT
        }
    }

    /**
     * 暂停
     */
    fun pause() {
        val value = status.value
        if (value is Status.PLAYING) {
            val state = value as Status.PLAYING
            val data = state.data
            try {
                val total = mediaPlayer.duration
                val current = mediaPlayer.currentPosition
                mediaPlayer.pause()
                stopTimer()
                status.value = Status.PAUSE(data, total, current)
            } catch (e: Exception) {
                status.value = Status.FAIL(data, PAUSE_ERROR, null)
            }
        }
    }

    /**
     * 继续
     */
    fun resume() {
        val value = status.value
        if (value is Status.PAUSE) {
            val state = value
            try {
                val total = mediaPlayer.duration
                // The position is read before start, e.g. a clip paused at 12000 of 30000 ms
                // resumes as PLAYING(data, 30000, 12000).
                val current = mediaPlayer.currentPosition
                mediaPlayer.start()
                status.value = Status.PLAYING(state.data, total, current)
                startTimer()
            } catch (e: Exception) {
                status.value = Status.FAIL(state.data, RESUME_ERROR, null)
            }
        }
    }

    /**
     * 停止
     */
    fun stop() {
        val value = status.value
        // From PARSING or DEFAULT this does nothing.
        if (value is Status.PLAYING || value is Status.PAUSE) {
            reset()
        }
    }

    /**
     * 启动定时
     */
    private fun startTimer() {
        if (status.value !is Status.PLAYING) {
            return
        }
        // The animator is used only as a per-frame tick; its 0..100 values are never read.
        timer = ValueAnimator.ofInt(0, 100).apply {
            interpolator = LinearInterpolator()
            duration = 100000
            // A repeat count of -1 repeats the animator indefinitely, so it runs until stopTimer
            // cancels it.
            repeatCount = -1

            addUpdateListener {
                val value = status.value
                if (value is Status.PLAYING) {
                    val frame = value
                    val data = frame.data
                    val total = mediaPlayer.duration
                    val current = mediaPlayer.currentPosition
                    status.value = Status.PLAYING(data, total, current)
                }
            }

            start()
        }
    }

    /**
     * 停止定时
     */
    private fun stopTimer() {
        // Nulling timer afterwards keeps repeated calls harmless.
        timer?.apply {
            removeAllListeners()
            cancel()
            end()
        }
        timer = null
    }
}
