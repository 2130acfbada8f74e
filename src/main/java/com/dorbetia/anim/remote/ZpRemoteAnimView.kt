/*
 * Shows an animation that a separate service plays. The renderer supplies two Surfaces, and once
 * both exist along with a file, startRender starts the service with a RemoteConfig holding the
 * Surface that matches the file type. Each frame-available callback latches the new frame and
 * requests a redraw. The service's replies arrive through onStartCommandReply, onRemoteStartAnim
 * and onRemoteFinishAnim, which also drive a RemoteChecker; its onCheckBomb callback ends the
 * animation. A URL start downloads first and then goes through the file start, and stop or detach
 * sends a stop message and clears state.
 */
package com.dorbetia.anim.remote

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.os.DeadObjectException
import android.os.Message
import android.os.Messenger
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Surface
import com.dorbetia.anim.GiftDownloadManager
import com.dorbetia.anim.IZpAnimView
import com.dorbetia.anim.ZpAnimView
import com.dorbetia.anim.ZpScaleType
import com.dorbetia.gles.glview.GLTextureView
import java.io.File
import java.io.FileNotFoundException

class ZpRemoteAnimView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
) : GLTextureView(context, attrs),
    IZpAnimView, RemoteRenderer.Listener, RemoteChecker.Listener, SurfaceTexture.OnFrameAvailableListener {
    override var listener: IZpAnimView.Listener?
        get() = _listener
        set(value) {
            _listener = value
        }
    override fun setRenderListener(listener: IZpAnimView.IRenderListener?) {
    }

    override fun setVideoFetchListener(listener: IZpAnimView.IVideoFetchListener?) {
    }

    override fun setVideoFrameRenderListener(listener: IZpAnimView.IVideoFrameRenderListener?) {
    }

    var checkListener: RemoteChecker.Listener? = null
    var reportListener: ReportListener? = null
    override val isPlaying: Boolean
        get() = isAnimStart
    private var _listener: IZpAnimView.Listener? = null
    /**
     * A repeat of the URL still being downloaded is ignored. downloadUrl is reset once the
     * download succeeds, so the same URL can start again later.
     */
    fun start(url: String, isLoop: Boolean) {
        if (url.isEmpty()) {
            listener?.onAnimCompleted(RuntimeException("url is empty"))
            return
        }
        if (downloadUrl == url) {
            return
        }
        if (isPlaying) {
            stop()
        }
        checker.stop()
        this.downloadUrl = url
        this.extraUrl = url
        this.isLoop = isLoop
        isStop = false
        isAnimFinish = false
        GiftDownloadManager.download(url, DownloadListener())
    }

    override fun start(file: File, isLoop: Boolean, extra: Map<String, String>?) {
        // Returns early only when the same file is already playing and the current loop flag is
        // set; a non-looping replay of the same file restarts.
        if (isPlaying && startFile == file
                && this.isLoop) {
            return
        }
        if (isPlaying) {
            stop()
        }
        checker.stop()
        // An empty downloadUrl makes any pending download's callbacks ignore their result.
        this.downloadUrl = ""
        this.extraUrl = extra?.get("url")
        this.startFile = file
        this.isLoop = isLoop
        isStop = false
        isAnimFinish = false
        // Renders now if both surfaces exist; otherwise onSurfaceCreated calls checkRender later.
        checkRender()
    }

    override fun start(assetManager: AssetManager, assetsPath: String, isLoop: Boolean) {
        if (isPlaying) {
            stop()
        }
        checker.stop()
        downloadUrl = ""
        this.isLoop = isLoop
        isStop = false
        isAnimFinish = false
        checkRender()
    }

    override fun stop() {
        isStop = true
        // Clearing startFile keeps a later checkRender from starting the old file again.
        startFile = null
        extraUrl = null
        downloadUrl = ""
        stopRender()
        checker.stop()
    }

    override fun setZpScaleType(scaleType: ZpScaleType) {
        if (zpScaleType != scaleType) {
            zpScaleType = scaleType
        }
    }

    private fun checkRender() {
        val file = startFile
        val svga = svgaSurface
        val mp4 = mp4Surface
        // All three must be present; whichever arrives last, the file or the surfaces, triggers
        // the start.
        if (file != null && svga != null && mp4 != null) {
            startRender(file, svga, mp4)
        }
    }

    private fun startRender(startFile: File, svgaSurface: Surface, mp4Surface: Surface) {
        // isAnimStart becomes true only in onRemoteStartAnim, so this blocks a restart only after
        // the service has reported the start.
        if (isAnimStart) {
            return
        }
        // onStartCommandReply subtracts this from the reply time to report the start delay.
        startRenderTime = SystemClock.elapsedRealtime()
        isStopRender = false
        val isMp4 = ZpAnimView.isMp4(startFile, extraUrl)
        // 启动Service
        val config = RemoteConfig(
                code = hashCode(),
                path = startFile.absolutePath,
                surface = if (isMp4) mp4Surface else svgaSurface,
                width = width,
                height = height,
                isLoop = isLoop,
                isMp4 = isMp4
        )
        // The renderer must sample the same texture whose Surface goes into the config.
        remoteRenderer.isDrawMp4 = isMp4
        val intent = Intent(context, RemoteService::class.java).apply {
            putExtra(RemoteService.KEY_MESSENGER, MessengerProxy.messenger)
            putExtra(RemoteService.KEY_CONFIG, config)
        }
        context.startService(intent)
        checker.onStartRender()
    }

    private fun stopRender() {
        // isStopRender makes onFrameAvailable drop frames that arrive after a stop.
        isAnimStart = false
        startRenderTime = 0L
        isStopRender = true
        val message = Message.obtain().also {
            it.what = RemoteService.CODE_STOP_ANIM
            // hashCode() is the same code put in the config, so the service stops only this view's
            // render.
            it.arg1 = hashCode()
        }
        try {
            // serviceMessenger stays null until the start reply arrives, so a stop before then
            // sends nothing.
            serviceMessenger?.send(message)
        } catch (ex: DeadObjectException) {
            ex.printStackTrace()
        }
        serviceMessenger = null
    }

    private var serviceMessenger: Messenger? = null
    private var isLoop = false
    @Volatile
    private var downloadUrl = ""
    @Volatile
    private var extraUrl: String? = null
    @Volatile
    private var isStop = false
    @Volatile
    private var startFile: File? = null
    private var isAnimFinish = false
    private var isAnimStart = false
    private fun onAnimFinish() {
        // Completion is reported once per start, because every start resets isAnimFinish.
        if (!isAnimFinish) {
            isAnimFinish = true
            listener?.onAnimCompleted(null)
        }
    }

    private val checker = RemoteChecker().also {
        it.listener = this
    }
    private inner class DownloadListener : GiftDownloadManager.Listener {
        override fun onSuccess(url: String, resource: File, remote: Boolean) {
            if (downloadUrl == url) {
                if (!resource.exists()) {
                    onError(url, FileNotFoundException())
                    return
                }
                // Plays only if nobody stopped in the meantime and the view is still attached.
                if (!isStop && this@ZpRemoteAnimView.isAttachedToWindow) {
                    // attach了才播放
                    start(resource, isLoop, mapOf(
                            "url" to url
                    ))
                }
                downloadUrl = ""
            }
        }

        override fun onError(url: String, exception: Exception?) {
            if (downloadUrl == url) {
                downloadUrl = ""
                listener?.onAnimCompleted(exception)
            }
        }
    }
    private var startRenderTime = 0L
    /**
     * Created while the view is constructed; it also makes the view non-opaque and installs the
     * renderer.
     */
    private val remoteRenderer = RemoteRenderer(context.applicationContext, this).also {
        setOpaque(false)
        setRenderer(it)
    }

    private var zpScaleType: ZpScaleType? = null
    private var isStopRender = false
    internal fun onStartCommandReply(serviceMessenger: Messenger, isFirst: Boolean) {
        this.serviceMessenger = serviceMessenger
        checker.onStartRenderReply()
        // The delay is reported once per startRender, because startRenderTime is zeroed afterwards
        // and by stopRender.
        if (startRenderTime != 0L) {
            reportListener?.onStartCommand(isFirst, SystemClock.elapsedRealtime() - startRenderTime)
            startRenderTime = 0L
        }
    }

    internal fun onRemoteStartAnim(duration: Long) {
        isAnimStart = true
        listener?.onAnimStart(duration)
        checker.onStartAnim(duration)
    }

    internal fun onRemoteFinishAnim() {
        isAnimStart = false
        // Clearing startFile means a later surface recreation does not replay the finished file.
        startFile = null
        onAnimFinish()
        checker.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MessengerProxy.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MessengerProxy.detachView(this)
        RemoteLog.info("RemoteAnim", "RemoteAnimView, onDetachedFromWindow")
        stop()
        releaseSurface()
    }

    private fun releaseSurface() {
        svgaSurface?.release()
        svgaSurface = null
        mp4Surface?.release()
        mp4Surface = null
    }

    private var svgaSurface: Surface? = null
    private var mp4Surface: Surface? = null

    override fun setBackgroundDrawable(background: Drawable?) {
        // Any background is discarded; null is always passed up.
        super.setBackgroundDrawable(null)
    }

    override fun onSurfaceCreated(svgaSurfaceTexture: SurfaceTexture,
                                  mp4SurfaceTexture: SurfaceTexture,
                                  surfaceWidth: Int,
                                  surfaceHeight: Int) {
        // The old Surfaces wrap SurfaceTextures that the renderer has already released, so they
        // are dropped before new ones are made.
        releaseSurface()
        svgaSurfaceTexture.setOnFrameAvailableListener(this)
        mp4SurfaceTexture.setOnFrameAvailableListener(this)
        svgaSurface = Surface(svgaSurfaceTexture)
        mp4Surface = Surface(mp4SurfaceTexture)
        // Starts a file that was waiting for surfaces.
        checkRender()
    }

    override fun onCheckBomb(state: RemoteChecker.State) {
        checkListener?.onCheckBomb(state)
        // After forwarding the checker state, the animation is ended through onAnimFinish, which
        // reports completion at most once.
        onAnimFinish()
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        if (isStopRender) {
            return
        }
        // updateTexImage latches the newest frame into the texture, and requestRender then redraws
        // the view with it.
        surfaceTexture.updateTexImage()
        requestRender()
    }
}
