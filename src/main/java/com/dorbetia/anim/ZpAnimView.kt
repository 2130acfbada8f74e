/*
 * Plays either an MP4 or an SVGA animation inside this FrameLayout, or inside the ViewGroup held
 * in delegate. It creates the matching child view when needed and passes it the stored mute,
 * last-frame, scale and listener settings. A network URL goes through GiftDownloadManager, and
 * DownloadListener feeds the finished file into start(File, ...) only if downloadUrl still matches
 * and stop was not called. The format is picked from the URL suffix or from the file's MIME type.
 * start sets isStop, downloadUrl and startFile, stop clears them, and isPlaying and the download
 * callback read them.
 */
package com.dorbetia.anim

import android.content.Context
import android.content.res.AssetManager
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorbetia.anim.mp4.ZpMp4AnimView
import com.dorbetia.anim.svga.ZpSvgaAnimView
import com.dorbetia.library.encrypt.EncryptHelper
import com.opensource.svgaplayer.SVGAImageView
import java.io.File
import java.io.FileNotFoundException

/**
 * MP4和SVGA的外观
 *
 * ZpAnimView的维护的只有SVGA和MP4中的一种，不同时维护两种，当已经有一种时，要切换成另一种，会先'停止'当前的播放并移除
 */
class ZpAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), IZpAnimView {

    /**
     * When set, animation children are added to and searched for in this ViewGroup instead of in
     * this view.
     */
    internal var delegate: ViewGroup? = null

    /**
     * 为true时只保留一个动画子View
     */
    var onlyOneChild = true

    /**
     * Compared in start(File, ...) so that restarting a file that is already looping is skipped;
     * it is null after stop or after an asset start.
     */
    @Volatile
    private var startFile: File? = null

    /**
     * 是否是循环播放
     */
    private var isLoop = false
    private var isMute = false
    private var keepLastFrame = false

    /**
     * URL of the pending download, or empty when there is none; download callbacks for any other
     * URL are ignored, so overwriting it drops stale results.
     */
    @Volatile
    private var downloadUrl: String = ""

    /**
     * 调用了stop时，isStop = true，直到再次调用start之前，isPlaying都为false
     *
     * 当调用了start之后，isStop = false，isPlaying跟着view的isPlaying走
     */
    @Volatile
    private var isStop = false;

    /**
     * Kept here so that children created later receive the same listener.
     */
    private var _listener: IZpAnimView.Listener? = null

    private var _renderListener: IZpAnimView.IRenderListener? = null

    private var _videoFetchListener: IZpAnimView.IVideoFetchListener? = null

    private var _videoFrameRenderListener: IZpAnimView.IVideoFrameRenderListener? = null

    /**
     * Applied to each new child in getMp4AnimView and getSvgaAnimView.
     */
    internal var zpScaleType: ZpScaleType? = null

    /**
     * Always builds a fresh MP4 view. With onlyOneChild every animation child is stopped and
     * removed; otherwise only the old MP4 view is, so an SVGA view may stay beside it, and start
     * hides it.
     */
    private fun getMp4AnimView(): ZpMp4AnimView {
        if (onlyOneChild) {
            removeAllViewImpl()
        } else {
            removeMp4AnimView()
        }
        val view = ZpMp4AnimView(getContext())
        view.setMute(isMute)
        view.setKeepLastFrame(keepLastFrame)
        listener?.let { view.listener = it }
        _renderListener?.let { view.setRenderListener(it) }
        _videoFetchListener?.let { view.setVideoFetchListener(it) }
        _videoFrameRenderListener?.let { view.setVideoFrameRenderListener(it) }
        zpScaleType?.let { view.setZpScaleType(it) }
        val params =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addViewImpl(view, params)
        return view
    }

    /**
     * Unlike the MP4 path, an existing SVGA child is reused rather than recreated; the setters
     * keep existing children current.
     */
    private fun getSvgaAnimView(): ZpSvgaAnimView {
        val svgaAnimView = findSvgaAnimView()
        if (svgaAnimView != null) {
            return svgaAnimView
        }
        if (onlyOneChild) {
            removeAllViewImpl()
        }
        val view = ZpSvgaAnimView(getContext())
        // clearsAfterStop is the inverse of keepLastFrame.
        view.svgaImageView.clearsAfterStop = !keepLastFrame
        listener?.let { view.listener = it }
        _renderListener?.let { view.setRenderListener(it) }
        zpScaleType?.let { view.setZpScaleType(it) }
        val params =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addViewImpl(view, params)
        return view
    }

    private fun addViewImpl(child: View, params: FrameLayout.LayoutParams) {
        (delegate ?: this).addView(child, params)
    }

    private fun removeViewImpl(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Each child's listener is cleared before its stop, so the old view can no longer call the
     * shared listener. removeAllViews then drops every child of root, including views that are not
     * animations.
     */
    private fun removeAllViewImpl() {
        val root: ViewGroup = delegate ?: this
        val views = getAllAnimView()
        views.forEach {
            it.listener = null
            it.stop()
        }
        root.removeAllViews()
    }


    private fun removeMp4AnimView() {
        val animView = findMp4AnimView()
        if (animView != null) {
            animView.listener = null
            animView.stop()
            removeViewImpl(animView)
        }
    }

    /**
     * 调用start之后，isStop := false
     *
     * 开始播放网络Anim，此时会开始尝试下载网络Anim，如果已经下载过了，会尝试从缓存中读取
     *
     * 下载或读取缓存时isPlaying = false
     *
     */
    fun start(url: String, isLoop: Boolean) {
        // An empty URL fails at once through onAnimCompleted instead of starting a download.
        if (url.isEmpty()) {
            listener?.onAnimCompleted(RuntimeException("url is empty"))
            return
        }
        // A repeat of the pending URL is ignored, so no second download starts. DownloadListener
        // resets downloadUrl when the download ends, so a later call with the same URL downloads
        // again.
        if (url == downloadUrl) {
            return
        }
        if (isPlaying) {
            stop()
        }
        downloadUrl = url
        this.isLoop = isLoop
        isStop = false
        // The result arrives in DownloadListener, which matches it against downloadUrl.
        GiftDownloadManager.download(url, DownloadListener())
    }

    /**
     * 调用start之后，isStop := false
     *
     * 开始播放本地Anim
     */
    override fun start(file: File, isLoop: Boolean, extra: Map<String, String>?) {
        // this.isLoop still holds the previous call's value here: the same file already looping
        // returns early, while a non-looping one is stopped and restarted.
        if (isPlaying) {
            if (startFile == file) {
                if (this.isLoop) {//同一个文件，都循环播放了，就没必要走后面的逻辑了
                    return
                }
            }
        }
        if (isPlaying) {
            stop()
        }
        // Clearing the pending URL makes DownloadListener ignore a download that finishes later.
        downloadUrl = ""
        startFile = file
        this.isLoop = isLoop
        isStop = false
        // A "url" entry in extra decides the format by its suffix; without one the file itself is
        // probed.
        if (isMp4(file, extra?.get(KEY_URL))) {
            val mp4AnimView = getMp4AnimView()
            // The other child is hidden, not removed, when onlyOneChild is false; isPlaying counts
            // only visible children.
            findSvgaAnimView()?.visibility = View.GONE
            mp4AnimView.visibility = View.VISIBLE
            mp4AnimView.start(file, isLoop, extra)
        } else {
            val svgaAnimView = getSvgaAnimView()
            findMp4AnimView()?.visibility = View.GONE
            svgaAnimView.visibility = View.VISIBLE
            svgaAnimView.start(file, isLoop, extra)
        }
    }

    override fun start(
        assetManager: AssetManager,
        assetsPath: String,
        isLoop: Boolean,
    ) {
        if (isPlaying) {
            stop()
        }
        downloadUrl = ""
        startFile = null
        this.isLoop = isLoop
        isStop = false
        // The suffix check here is case-sensitive, unlike isMp4; anything not ending in ".mp4" is
        // played as SVGA.
        if (assetsPath.endsWith(".mp4")) {
            val mp4AnimView = getMp4AnimView()
            findSvgaAnimView()?.visibility = View.GONE
            mp4AnimView.visibility = View.VISIBLE
            mp4AnimView.start(assetManager, assetsPath, isLoop)
        } else {
            val svgaAnimView = getSvgaAnimView()
            findMp4AnimView()?.visibility = View.GONE
            svgaAnimView.visibility = View.VISIBLE
            svgaAnimView.start(assetManager, assetsPath, isLoop)
        }
    }

    /**
     * 停止播放，并清除当前的下载地址
     */
    override fun stop() {
        // isStop keeps isPlaying false until the next start, whatever the children report.
        isStop = true
        startFile = null
        downloadUrl = ""
        // Children are stopped but stay attached, so a later start can reuse the SVGA view.
        getAllAnimView().forEach {
            if (it.isPlaying) {
                it.stop()
            }
        }
    }

    /**
     * While a download is pending no child is playing yet, so this returns false.
     */
    override val isPlaying: Boolean get() {
        if (isStop) {
            return false
        }
        getAllAnimView().forEach { animView ->
            if (animView is View && animView.visibility == View.VISIBLE && animView.isPlaying) {
                return true
            }
        }
        return false
    }

    /**
     * The setter pushes the listener to every existing child; the stored copy reaches children
     * created later.
     */
    override var listener: IZpAnimView.Listener?
        get() = _listener
        set(value) {
            _listener = value
            getAllAnimView().forEach {
                it.listener = value
            }
        }

    override fun setZpScaleType(scaleType: ZpScaleType) {
        // An unchanged type returns early, so children are not reconfigured.
        if (zpScaleType == scaleType) return
        zpScaleType = scaleType
        getAllAnimView().forEach {
            it.setZpScaleType(scaleType)
        }
    }

    override fun setRenderListener(listener: IZpAnimView.IRenderListener?) {
        _renderListener = listener
        findSvgaAnimView()?.setRenderListener(listener)
        findMp4AnimView()?.setRenderListener(listener)
    }

    /**
     * Only the MP4 view takes this listener; the stored value reaches MP4 views created later.
     */
    override fun setVideoFetchListener(listener: IZpAnimView.IVideoFetchListener?) {
        _videoFetchListener = listener
        findMp4AnimView()?.setVideoFetchListener(listener)
    }

    override fun setVideoFrameRenderListener(listener: IZpAnimView.IVideoFrameRenderListener?) {
        _videoFrameRenderListener = listener
        findMp4AnimView()?.setVideoFrameRenderListener(listener)
    }

    fun findSvgaImageView(): SVGAImageView? {
        return findSvgaAnimView()?.svgaImageView
    }

    /**
     * 遍历所有的子View，找到IZpAnimView的实例
     */
    private fun getAllAnimView(): List<IZpAnimView> {
        // Only direct children of root are scanned.
        val root: ViewGroup = delegate ?: this
        val childCount = root.childCount
        val result = mutableListOf<IZpAnimView>()
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            if (child is IZpAnimView) {
                result.add(child)
            }
        }
        return result
    }

    /**
     * Returns the first MP4 child in child order, or null.
     */
    fun findMp4AnimView(): ZpMp4AnimView? {
        getAllAnimView().forEach { view ->
            if (view is ZpMp4AnimView) {
                return view
            }
        }
        return null
    }

    private fun findSvgaAnimView(): ZpSvgaAnimView? {
        getAllAnimView().forEach { view ->
            if (view is ZpSvgaAnimView) {
                return view
            }
        }
        return null
    }

    /**
     * Only MP4 views take the mute flag; the stored value is applied to MP4 views created later.
     */
    fun muteSound(isMute: Boolean) {
        this.isMute = isMute
        findMp4AnimView()?.setMute(isMute)
    }

    /**
     * Existing MP4 and SVGA children are updated at once; new children read the field when
     * created.
     */
    fun setKeepLastFrame(keep: Boolean) {
        this.keepLastFrame = keep
        findMp4AnimView()?.setKeepLastFrame(keep)
        findSvgaImageView()?.clearsAfterStop = !keep
    }

    private fun isAttachedToWindowImpl(): Boolean {
        return (delegate ?: this).isAttachedToWindow
    }

    companion object {

        const val KEY_URL: String = "url"

        /**
         * A non-empty URL decides the format by a case-insensitive suffix without opening the
         * file, so "a.MP4" gives true and "a.svga" gives false. Otherwise a MIME type starting
         * with "video/" means MP4. A missing MIME type or a read error falls back to
         * EncryptHelper.isEncryptVapFile.
         */
        fun isMp4(file: File, url: String?): Boolean {
            if (!url.isNullOrEmpty()) {
                return url.endsWith(".mp4", true)
            }
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(file.absolutePath)
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)?.let {
                    return it.startsWith("video/")
                }
            } catch (e: Exception) {
                // A file the retriever cannot read is logged, and the check falls through to the
                // fallback.
                e.printStackTrace()
            } finally {
                // release also runs when the MIME check returns from inside let.
                mmr.release()
            }
            return EncryptHelper.isEncryptVapFile(file)
        }
    }

    private inner class DownloadListener : GiftDownloadManager.Listener {
        /**
         * Acts only while url is still the pending download. A missing file is sent to onError,
         * and playback starts only if stop was not called and the host view is attached.
         */
        override fun onSuccess(url: String, resource: File, remote: Boolean) {
            if (url == downloadUrl) {
                if (!resource.exists()){
                    onError(url, FileNotFoundException())
                    return
                }
                if (!isStop && isAttachedToWindowImpl()) {
                    start(resource, isLoop, hashMapOf(KEY_URL to url))
                }
                // Cleared even when playback was skipped, so the same URL can be requested again.
                downloadUrl = ""
            }
        }

        /**
         * Only the current download is reported; clearing it lets the same URL be retried.
         */
        override fun onError(url: String, e: Exception?) {
            if (url == downloadUrl) {
                downloadUrl = ""
                listener?.onAnimCompleted(e)
            }
        }
    }
}
