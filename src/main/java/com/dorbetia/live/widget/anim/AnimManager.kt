/*
 * Plays one animation file at a time on a weakly held AnimImageView, as either SVGA or MP4, and
 * reports start and finish to a single Listener. play() checks the file and resets animType to
 * NONE. It then cancels whatever is running and records the chosen player in animType before
 * handing that player its own callback object. Both callback objects forward events only while
 * animType still names their player, so events arriving under another type or NONE are dropped.
 * Reporting a start arms a one-shot screenshot timer; a finish, a new play() or release() disposes
 * it.
 */
package com.dorbetia.live.widget.anim

import android.graphics.Bitmap
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.gift.effect.GiftEffect
import com.blankj.utilcode.util.ThreadUtils
import com.opensource.svgaplayer.SimpleSVGACallback
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * AnimManager 提供统一的播放接口。
 */
class AnimManager(
    animImageView: AnimImageView
) {
    /**
     * Receives playback events; onFinish carries one of the codes below, with CODE_NORMAL also
     * used for a cancelled SVGA.
     */
    interface Listener {
        companion object {
            const val CODE_NORMAL = 0
            const val CODE_FILE_NOT_EXIST = 1
            const val CODE_MP4_ERROR = 2
            const val CODE_SVGA_ERROR = 3
        }

        fun onStart()

        /**
         * @param errorCode [CODE_NORMAL], [CODE_FILE_NOT_EXIST], [CODE_MP4_ERROR], [CODE_SVGA_ERROR]
         */
        fun onFinish(errorCode: Int = 0)
    }

    companion object {
        private const val TAG = "AnimManager"
        /**
         * Names the player whose callbacks may currently reach the Listener; NONE lets neither
         * through.
         */
        private enum class AnimType {
            NONE, SVGA, MP4
        }
    }

    var listener: Listener? = null
    private var screenShotListener: ((Bitmap?, GiftEffect.ScreenShotGift?) -> Unit)? = null
    private var screenShotGift: GiftEffect.ScreenShotGift? = null
    private var screenShotDisposable: Disposable? = null
    private val animViewRef: WeakReference<AnimImageView>
    /**
     * Volatile because the player callbacks and the screenshot timer read this field, and the
     * writes in play() and release() must be visible to them.
     */
    @Volatile
    private var animType: AnimType

    fun setScreenShotListener(screenShotListener: ((Bitmap?, GiftEffect.ScreenShotGift?) -> Unit)?) {
        this.screenShotListener = screenShotListener
    }

    /**
     * A cancel is reported as a normal finish, and an error as CODE_SVGA_ERROR.
     */
    private val svgaCallback = object : SimpleSVGACallback() {
        override fun onFinished() {
            onFinish()
        }

        override fun onError() {
            onFinish(Listener.CODE_SVGA_ERROR)
        }

        override fun onCancel() {
            onFinish()
        }

        override fun onStart() {
            if (animType == AnimType.SVGA) {
                this@AnimManager.onStart()
            }
        }

        private fun onFinish(errorCode: Int = Listener.CODE_NORMAL) {
            if (animType == AnimType.SVGA) {
                this@AnimManager.onFinish(errorCode)
            }
        }
    }

    /**
     * A start can reach onVideoStart twice, once posted from onVideoConfigReady and once from the
     * player itself. hasCallStart lets only the first of these report a start per playback.
     */
    private val animListener = object : IAnimListener {
        private var hasCallStart = false
        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            // The interface default result is passed back unchanged, and the start is also raised
            // from here on the UI thread.
            val result = super.onVideoConfigReady(config)
            ThreadUtils.runOnUiThread {
                onVideoStart()
            }
            return result
        }

        override fun onVideoStart() {
            // The check and the set happen together under the lock, so two threads arriving at
            // once produce exactly one first start.
            val first = synchronized(this) {
                val notCalled = !hasCallStart
                hasCallStart = true
                notCalled
            }
            if (animType == AnimType.MP4 && first) {
                onStart()
            }
        }

        override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {
        }

        override fun onVideoComplete() {
            onFinish()
        }

        override fun onVideoDestroy() {
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
            onFinish(Listener.CODE_MP4_ERROR)
        }

        private fun onFinish(errorCode: Int = Listener.CODE_NORMAL) {
            // The flag is reset even when animType is no longer MP4, so the next MP4 playback can
            // report its start.
            synchronized(this) { hasCallStart = false }
            if (animType == AnimType.MP4) {
                this@AnimManager.onFinish(errorCode)
            }
        }
    }

    init {
        this.animViewRef = WeakReference<AnimImageView>(animImageView)
        this.animType = AnimType.NONE
    }

    fun setSize(width: Int, height: Int) {
        L.i(TAG) { "setSize, width: $width, height: $height" }
        animViewRef.get()?.setSize(width, height, false)
    }

    fun play(
        file: File,
        giftAnimType: GiftAnimType? = null,
        screenShotGift: GiftEffect.ScreenShotGift?
    ) {
        // An empty file counts as missing. It goes straight to the Listener, and since nothing
        // below runs, any animation already playing keeps going.
        if (!file.exists() || file.length() <= 0) {
            L.i(TAG) { "play, file is not exist." }
            listener?.onFinish(Listener.CODE_FILE_NOT_EXIST)
            return
        }
        L.i(TAG) {"play, file: ${file.absolutePath}, giftAnimType: $giftAnimType"}
        // If the view has been collected, play() returns without any Listener callback.
        val animView = animViewRef.get() ?: return
        this.screenShotGift = screenShotGift
        // An explicit type wins; otherwise the extension decides, e.g. "a.mp4" gives MP4 while
        // "a.svga" and "A.MP4" give SVGA, because endsWith is case-sensitive here.
        val type = giftAnimType ?: (if (file.absolutePath.endsWith(".mp4")) GiftAnimType.MP4 else GiftAnimType.SVGA)
        // NONE is set before cancelling, so finish events from the previous animation are not
        // forwarded; the new type is set just before its play call.
        animType = AnimType.NONE
        screenShotDisposable?.dispose()
        animView.cancel()
        when (type) {
            GiftAnimType.SVGA -> {
                animType = AnimType.SVGA
                animView.playSvga(file, false, svgaCallback)
                L.i(TAG) { "play, playSvga" }
            }
            GiftAnimType.MP4 -> {
                animType = AnimType.MP4
                animView.playMp4OnRecyclerView(file, false, true, animListener)
                L.i(TAG) { "play, playMp4OnRecyclerView" }
            }
        }
    }

    /**
     * The view reference is cleared, so any later play() returns early at the animViewRef check.
     */
    fun release() {
        listener = null
        screenShotListener = null
        animType = AnimType.NONE
        animViewRef.get()?.cancel()
        animViewRef.clear()
        screenShotDisposable?.dispose()
    }

    private fun onStart() {
        L.i(TAG) { "onStart" }
        // 启动截图
        startScreenShotTimer()
        listener?.onStart()
    }

    /**
     * Every finish path stops a pending screenshot before notifying the Listener.
     */
    private fun onFinish(errorCode: Int = Listener.CODE_NORMAL) {
        L.i(TAG) { "onFinish" }
        // 停止截图
        screenShotDisposable?.dispose()
        listener?.onFinish(errorCode)
    }

    private fun startScreenShotTimer() {
        // With no ScreenShotGift, or a time of zero or less, no timer is started.
        val tempScreenShotGift = screenShotGift ?: return
        if (tempScreenShotGift.time <= 0) {
            // 不需要截图
            return
        }
        L.d("live_push", "activity_map_pk_screen_shot") { "startScreenShotTimer 开始截图计时 $screenShotGift" }
        screenShotDisposable?.dispose()
        // The timer fires once after time milliseconds, e.g. 1500 means 1.5 s after the start, and
        // delivers on the main thread.
        screenShotDisposable = Observable.timer(tempScreenShotGift.time, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                L.d("live_push", "activity_map_pk_screen_shot") { "startScreenShotTimer 截图，animType = $animType" }
                // For MP4 the current frame is captured, and nothing is sent if capturing returns
                // null; other types send a null bitmap with the gift.
                if (animType == AnimType.MP4) {
                    val bitmap = animViewRef.get()?.getMp4ScreenSoot() ?: return@subscribe
                    screenShotListener?.invoke(bitmap, screenShotGift)
                } else {
                    screenShotListener?.invoke(null, screenShotGift)
                }
            }
    }
}
