/*
 * Plays MP4 animations inside a child AnimView, from an asset, a local file or a URL fetched
 * through a shared, disk-cached downloader. Every playback start throws away the old child and
 * builds a new AnimView with the loop setting, the listener and fetchResource. Loading by URL
 * stores the URL, loop flag and listener as pending. When the download succeeds for that same URL,
 * playback starts on the main thread with the stored values. A direct start, cancel or detaching
 * clears the pending URL, so later download results are dropped. The default InnerAnimListener
 * passes callbacks to listener, onComplete and onFail only while the view is attached and its
 * activity is alive.
 */
package com.dorbetia.live.base.widget.animview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.base.download.ZpDownloader
import com.dorbetia.live.base.utils.debugTipLayoutSoftWave
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import java.io.File

@Deprecated("请使用 com.dorbetia.anim.ZpMp4AnimView 或 com.dorbetia.anim.ZpAnimView")
class BzMp4View @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attributeSet, style) {

    /**当前加载的MP4的URL，在开始加载但被cancel的时候，这个变量用来过滤回调数据，避免cancel之后还会回调
     * null时就不会回调，以此作过滤条件*/
    private var downloadUrl: String? = null
    /**
     * Loop flag stored by load(url) and used when its download finishes.
     */
    private var downloadLoop: Boolean = false
    private var downloadListener: IAnimListener? = null

    /**
     * Shared download callback for this view; it clears downloadUrl before posting, so a second
     * success for the same URL cannot start playback again.
     */
    private val zpDownloadListener: ZpDownloader.Listener = object : ZpDownloader.Listener {
        override fun onSuccess(url: String, resource: File, remote: Boolean) {
            if(url != downloadUrl) return
            downloadUrl = null
            ZpThreadUtils.runOnMainThread {
                // Playback after a download uses the loop value and listener passed to load.
                val pendingListener = downloadListener ?: InnerAnimListener()
                downloadListener = null
                start(resource, downloadLoop, pendingListener)
            }
        }

        // Errors are only logged: playback is not started and onFail is not called.
        override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
            Log.d(TAG, "zpDownloadListener onError: url=$url, result=$result, e=$e")
        }

    }

    companion object {
        /**
         * One downloader serves all instances and is created on first use; the cache limit is 10 *
         * 1024 * 1024 = 10,485,760 bytes.
         */
        private val downloader: ZpDownloader by lazy {
            ZpDownloader(GlobalContext.get()!!, "mp4_download", "mp4_disk_cache", DEFAULT_DISK_CACHE_SIZE)
        }
        const val TAG = "BzMp4View"
        private const val DEFAULT_DISK_CACHE_SIZE = 10 * 1024 * 1024L
    }

    /**
     * Read in initAnimView, so a change only affects later starts.
     */
    var fetchResource: IFetchResource? = null
    /**
     * Gets callbacks only through InnerAnimListener, not through a listener the caller passes in.
     */
    var listener: IAnimListener? = null
    /**每次播放结束就会回调，如果是循环播放，就会循环到切换结束才结束*/
    var onComplete: (() -> Unit)? = null
    var onFail: ((errorType: Int, errorMsg: String) -> Unit)? = null
    var animView: AnimView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        debugTipLayoutSoftWave()
    }

    /**
     * Drops every callback and the pending URL so nothing reaches the host after detach.
     */
    override fun onDetachedFromWindow() {
        listener = null
        onComplete = null
        onFail = null
        animView?.setAnimListener(null)
        downloadUrl = null
        super.onDetachedFromWindow()
    }

    /**
     * 目前仅支持加载本地安装包asset中资源
     * 如使用加载远程资源，请先下载到本地
     */
    fun startAssets(assetPath: String, loop: Boolean = false, listener: IAnimListener = InnerAnimListener()) {
        downloadUrl = null
        initAnimView(loop, listener)
        animView?.startPlay(context.assets, assetPath)
    }

    /**
     * Clearing downloadUrl here means an earlier load(url) that finishes later is ignored.
     */
    fun start(file: File, loop: Boolean = false, listener: IAnimListener = InnerAnimListener()) {
        downloadUrl = null
        this.initAnimView(loop, listener)
        animView?.run {
            if (loop) {
                setLoop(Integer.MAX_VALUE)
            } else {
                setLoop(0) // 无限循环用 Integer.MAX_VALUE
            }
            startPlay(file)
        }
    }

    /**
     * If the URL is cached as an existing file, playback starts at once and clears the pending
     * URL; otherwise the download runs and zpDownloadListener starts playback.
     */
    fun load(url: String, loop: Boolean = false, listener: IAnimListener = InnerAnimListener()) {
        val resource = downloader.getFileFromCache(url)
        downloadUrl = url
        downloadLoop = loop
        downloadListener = listener
        loadMp4Inner(url, resource, loop, listener)
    }

    private fun loadMp4Inner(url: String, file: File?, loop: Boolean, listener: IAnimListener) {
        if(file != null && file.exists()) {
            start(file, loop, listener)
        } else {
            downloader.download(url, zpDownloadListener)
        }
    }

    /**
     * A missing file is ignored, and the default listener is always used.
     */
    fun load(file: File, loop: Boolean = false){
        if(file.exists()){
            start(file, loop, InnerAnimListener())
        }
    }

    /**
     * 目前仅支持加载本地安装包asset中资源
     * 如使用加载远程资源，请先下载到本地
     */
    fun loadAssets(assetPath: String, loop: Boolean = false, listener: IAnimListener = InnerAnimListener()) {
        startAssets(assetPath, loop, listener)
    }

    /**
     * Removes any earlier child, so only one AnimView is attached at a time; loop gives
     * Integer.MAX_VALUE repeats, otherwise 1.
     */
    private fun initAnimView(loop: Boolean, listener: IAnimListener) {
        removeAllViews()
        val animView = AnimView(context)
        this.animView = animView

        animView.let {
            if (loop) {
                it.setLoop(Integer.MAX_VALUE)
            } else {
                it.setLoop(1)
            }
            it.setAnimListener(listener)
            it.setFetchResource(fetchResource)
            addView(it)
        }
    }

    /**
     * A pending download that finishes after this is ignored because downloadUrl no longer
     * matches.
     */
    fun cancel() {
        downloadUrl = null
        animView?.stopPlay()
    }

    /**
     * Checked by InnerAnimListener so callbacks are not delivered to a detached view or a finished
     * activity.
     */
    private fun isActive(): Boolean {
        return isAttachedToWindow && ActivityUtils.isActivityAlive(context)
    }

    /**
     * Except for onVideoRender, every callback is posted to the UI thread and checks isActive when
     * it runs, not when it is posted.
     */
    private inner class InnerAnimListener : IAnimListener {
        override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig) {
            if (!isActive()) return
            listener?.onVideoRender(frameIndex, outputDone, config)
        }

        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            ThreadUtils.runOnUiThread {
                if (isActive()) {
                    listener?.onVideoConfigReady(config)
                }
            }
            // The host listener runs later, so its return value is not used here.
            return super.onVideoConfigReady(config)
        }

        override fun onVideoStart() {
            ThreadUtils.runOnUiThread {
                if (isActive()) {
                    listener?.onVideoStart()
                }
            }
        }

        override fun onVideoComplete() {
            ThreadUtils.runOnUiThread {
                if (isActive()) {
                    listener?.onVideoComplete()
                    onComplete?.invoke()
                }
            }
        }

        override fun onVideoDestroy() {
            ThreadUtils.runOnUiThread {
                if (isActive()) {
                    listener?.onVideoDestroy()
                }
            }
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
            L.e(TAG) { "IAnimListener onFailed ---> errorType = $errorType , errorMsg = $errorMsg" }
            ThreadUtils.runOnUiThread {
                if (isActive()) {
                    listener?.onFailed(errorType, errorMsg)
                    // A null errorMsg is passed to onFail as an empty string.
                    onFail?.invoke(errorType, errorMsg ?: "")
                }
            }
        }
    }
}
