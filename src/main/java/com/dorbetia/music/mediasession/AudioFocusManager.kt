/*
 * Requests and releases audio focus for music playback, using AudioFocusRequest or the older
 * stream-based call depending on the SDK level. Each requestAudioFocus first tears down the
 * previous request. It then installs a focus listener that pauses background playback on loss,
 * retries while in the foreground and resumes on regain. On loss it also registers an
 * AppStatusListener, which reads the shared isFocusLoss, isFocusLossPausing and resumePlay fields
 * when the app comes back to the foreground. All state lives in this singleton, so every caller
 * shares one request and one listener.
 */
package com.dorbetia.music.mediasession

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.OnAppStatusChangedListener
import com.dorbetia.android.utils.ZpAppUtils

object AudioFocusManager {
    private var focusRequest: AudioFocusRequest? = null
    private var afChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Focus callbacks on the AudioFocusRequest path are posted to the main thread through this
     * handler.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var appStatusListener: OnAppStatusChangedListener? = null
    /**
     * Set by every loss-path callback and cleared by each requestAudioFocus; AppStatusListener
     * uses it to re-request focus.
     */
    internal var isFocusLoss = false
    /**
     * True only when the listener itself paused playback in the background, so a foreground return
     * knows to resume.
     */
    internal var isFocusLossPausing = false
    internal var resumePlay: (() -> Unit)? = null

    private fun observerAppStatus() {
        if (appStatusListener == null) {
            appStatusListener = AppStatusListener()
        }
        // Unregistering before registering keeps a single registration even when several losses
        // arrive in a row.
        removeAppStatus()
        appStatusListener?.let { ZpAppUtils.registerAppStatusChangedListener(it) }
    }

    private fun removeAppStatus() {
        appStatusListener?.let {
            ZpAppUtils.unregisterAppStatusChangedListener(it)
        }
    }

    fun requestAudioFocus(
        resumePlay: () -> Unit = {},
        pausePlay: () -> Unit = {},
        count: Int = 0
    ) {
        log { "requestAudioFocus" }
        // Abandons the earlier request and clears the listener first, so the listener built below
        // captures this call's callbacks and count.
        resetAudioFocus()
        isFocusLoss = false
        isFocusLossPausing = false
        this.resumePlay = resumePlay
        val audioManager = GlobalContext.get()
            .getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (afChangeListener == null) {
            afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                log { "OnAudioFocusChangeListener ${focusChange}" }
                // Any change other than AUDIOFOCUS_GAIN takes the loss path, and with parallel
                // play enabled even a gain does.
                if (focusChange != AudioManager.AUDIOFOCUS_GAIN || PlaySettingManager.isParallelPlayEnabled) {
                    log { "AUDIOFOCUS_Loss" }
                    //失去焦点、不在前台、未开启并行播放且正在播放时暂停
                    if (!ZpAppUtils.isAppForeground() && !PlaySettingManager.isParallelPlayEnabled && MusicMediaSessionManager.isPlaying()) {
                        pausePlay()
                        log { "AUDIOFOCUS_Loss isFocusLossPausing" }
                        isFocusLossPausing = true
                    }
                    if (ZpAppUtils.isAppForeground()) {
                        // count bounds the retry chain: calls with count 0, 1 and 2 re-request, so
                        // at most three retries follow one original request.
                        if (count < 3) {
                            log { "前台丢失焦点，再次请求" }
                            requestAudioFocus(resumePlay, pausePlay, count + 1)
                        }
                    }
                    observerAppStatus()
                    isFocusLoss = true
                } else {
                    log { "AUDIOFOCUS_GAIN" }
                    resumePlay()
                }
            }
        }
        if (Build.VERSION.SDK_INT > 26) {
            if (focusRequest == null) {
                focusRequest =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                        setAudioAttributes(AudioAttributes.Builder().run {
                            setUsage(AudioAttributes.USAGE_MEDIA)
                            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            build()
                        })
                        setAcceptsDelayedFocusGain(true) //设置延迟获取
                        afChangeListener?.let {
                            setOnAudioFocusChangeListener(it, handler)
                        }
                        build()
                    }
            }
            focusRequest?.let {
                audioManager?.requestAudioFocus(it)
            }
        } else {
            audioManager?.requestAudioFocus(
                afChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /**
     * Unlike abandonAudioFocus, this also drops the listener, the request and the app-status
     * registration, so the next request rebuilds them.
     */
    private fun resetAudioFocus() {
        log { "resetAudioFocus" }
        val audioManager = GlobalContext.get()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT > 26) {
            focusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            afChangeListener?.let {
                audioManager.abandonAudioFocus(it)
            }
        }
        removeAppStatus()
        afChangeListener = null
        focusRequest = null
        appStatusListener = null
    }

    /**
     * Releases focus but keeps the listener, the request and the flags in place.
     */
    fun abandonAudioFocus() {
        log { "abandonAudioFocus" }
        val audioManager = GlobalContext.get()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT > 26) {
            focusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            afChangeListener?.let {
                audioManager.abandonAudioFocus(it)
            }
        }
    }

    fun log(block: () -> String) {
        Log.d("MusicMediaSession", block())
    }
}
