/*
 * Drives an AnimPlayer that renders into a caller-supplied Surface rather than a view, serving as
 * the IAnimView the player works with. Callers give the size with setSize and set looping, masks,
 * fps, scaling and listeners. They then start playback from a file, an asset or a container.
 * Player callbacks pass through a proxy listener. It feeds the video size into the scale helper
 * and closes the current container on completion or destroy, then forwards each event to the
 * caller's listener.
 */
package com.tencent.qgame.animplayer

import android.content.res.AssetManager
import android.view.Surface
import com.tencent.qgame.animplayer.file.AssetsFileContainer
import com.tencent.qgame.animplayer.file.FileContainer
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.IFrameRenderNewListener
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import com.tencent.qgame.animplayer.mask.MaskConfig
import com.tencent.qgame.animplayer.util.IScaleType
import com.tencent.qgame.animplayer.util.ScaleType
import com.tencent.qgame.animplayer.util.ScaleTypeUtil
import java.io.File

class VapRender(
        private val surface: Surface
) : IAnimView {
    private var animListener: IAnimListener? = null
    /**
     * Container of the playback started last; hide() closes it, and the file and asset overloads
     * compare against it to decide whether they must close their own container.
     */
    private var lastFile: IFileContainer? = null
    private val scaleTypeUtil = ScaleTypeUtil()
    private val player: AnimPlayer

    private val animProxyListener by lazy {
        object : IAnimListener {
            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                // Records the video size so getRealSize can fit it against the layout size given
                // in setSize.
                scaleTypeUtil.setVideoSize(config.width, config.height)
                // When no listener is set, the interface's default decision is used.
                return animListener?.onVideoConfigReady(config)
                        ?: super.onVideoConfigReady(config)
            }

            override fun onVideoStart() {
                animListener?.onVideoStart()
            }

            override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {
                animListener?.onVideoRender(frameIndex, outputDone, config)
            }

            override fun onVideoComplete() {
                hide()
                animListener?.onVideoComplete()
            }

            override fun onVideoDestroy() {
                hide()
                animListener?.onVideoDestroy()
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                animListener?.onFailed(errorType, errorMsg)
            }
        }
    }

    init {
        // lastFile is still null at this point, so this call closes nothing.
        hide()
        player = AnimPlayer(this)
        player.setAnimListener(animProxyListener)
    }

    /**
     * Reports the size to the player as both a surface-available and a size-changed event. The
     * same size is the layout size used for scaling.
     */
    fun setSize(width: Int, height: Int) {
        scaleTypeUtil.setLayoutSize(width, height)
        player.onSurfaceTextureAvailable(width, height)
        player.onSurfaceTextureSizeChanged(width, height)
    }

    override fun getSurface(): Surface {
        return surface
    }

    /**
     * Nothing to prepare; the surface is supplied at construction.
     */
    override fun prepareTextureView() {

    }

    override fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    override fun setFetchResource(fetchResource: IFetchResource?) {
        // When the player has no mix-animation plugin, the setting is dropped.
        player.getPluginManager().getMixAnimPlugin()?.setResourceRequest(fetchResource)
    }

    override fun setIFrameRenderListenerNew(frameRenderListener: IFrameRenderNewListener?) {
        player.getPluginManager().getMixAnimPlugin()?.setFrameRenderListenerNew(frameRenderListener)
    }

    override fun setOnResourceClickListener(resourceClickListener: OnResourceClickListener?) {
        player.getPluginManager().getMixAnimPlugin()?.setResourceClickListener(resourceClickListener)
    }

    override fun setLoop(playLoop: Int) {
        player.setPlayLoop(playLoop)
    }

    override fun supportMask(isSupport: Boolean, isEdgeBlur: Boolean) {
        player.setSupportMaskBoolean(isSupport)
        player.setMaskEdgeBlurBoolean(isEdgeBlur)
    }

    override fun updateMaskConfig(maskConfig: MaskConfig?) {
        player.updateMaskConfig(maskConfig)
    }

    override fun setFps(fps: Int) {
        player.setDefaultFps(fps)
    }

    override fun setScaleType(type: ScaleType) {
        scaleTypeUtil.setCurrentScaleType(type)
    }

    override fun setScaleType(scaleType: IScaleType) {
        scaleTypeUtil.setScaleTypeImpl(scaleType)
    }

    override fun setMute(isMute: Boolean) {
        player.muteSound(isMute)
    }

    override fun releaseSurface(release: Boolean) {
        player.setReleaseSurface(release)
    }

    /**
     * The new container is closed here only when the player did not take it, because playback was
     * already running. Once taken, hide() closes it on completion or destroy. Any failure reports
     * error 10007 and then completion, so listeners still see the playback end.
     */
    override fun startPlay(file: File) {
        try {
            val fileContainer = FileContainer(file)
            startPlay(fileContainer)
            if (lastFile !== fileContainer) fileContainer.close()
        } catch (t: Throwable) {
            animProxyListener.onFailed(10007, "0x7 file can't read")
            animProxyListener.onVideoComplete()
        }
    }

    override fun startPlay(assetManager: AssetManager, assetsPath: String) {
        try {
            val fileContainer = AssetsFileContainer(assetManager, assetsPath)
            startPlay(fileContainer)
            if (lastFile !== fileContainer) fileContainer.close()
        } catch (t: Throwable) {
            animProxyListener.onFailed(10007, "0x7 file can't read")
            animProxyListener.onVideoComplete()
        }
    }

    override fun startPlay(fileContainer: IFileContainer) {
        // While playback runs the call is ignored and lastFile keeps pointing at the running
        // container.
        if (!player.isRunning()) {
            lastFile = fileContainer
            player.startPlay(fileContainer)
        }
    }

    override fun stopPlay() {
        player.stopPlay()
    }

    override fun isRunning(): Boolean {
        return player.isRunning()
    }

    override fun getRealSize(): Pair<Int, Int> {
        return scaleTypeUtil.getRealSize()
    }

    fun destroyRender() {
        player.destroyRender()
    }

    /**
     * Unlike destroyRender, this first marks the player detached from the window, then runs the
     * surface-destroyed teardown.
     */
    fun release() {
        player.setDetachedFromWindow(true)
        player.onSurfaceTextureDestroyed()
    }

    internal fun hide() {
        // lastFile is left set, so repeated calls close the same container again.
        lastFile?.close()
    }
}
