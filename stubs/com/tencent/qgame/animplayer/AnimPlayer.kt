// Stand-in for VAP (com.tencent.qgame.animplayer): the player engine. It reads the video's "vapc"
// config, then runs the frames at the config's fps on its own thread and reports them, without
// decoding or drawing the video.
package com.tencent.qgame.animplayer

import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.mask.MaskConfig
import com.tencent.qgame.animplayer.plugin.AnimPluginManager
import org.json.JSONObject
import java.io.EOFException
import java.io.IOException

class AnimPlayer(val animView: IAnimView) {
    private var animListener: IAnimListener? = null
    private val pluginManager = AnimPluginManager()
    private var defaultFps = 30
    private var playLoop = 1
    private var supportMask = false
    private var maskEdgeBlur = false
    private var maskConfig: MaskConfig? = null
    private var releaseSurface = true
    private var isMute = false
    private var isDetachedFromWindow = false
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    @Volatile
    private var current: PlayTask? = null

    fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    fun getPluginManager(): AnimPluginManager = pluginManager

    /** Used when the config gives no fps. */
    fun setDefaultFps(fps: Int) {
        defaultFps = fps
    }

    /** Number of passes; 0 or 1 plays once. */
    fun setPlayLoop(playLoop: Int) {
        this.playLoop = playLoop
    }

    fun setSupportMaskBoolean(isSupport: Boolean) {
        supportMask = isSupport
    }

    fun setMaskEdgeBlurBoolean(isEdgeBlur: Boolean) {
        maskEdgeBlur = isEdgeBlur
    }

    fun updateMaskConfig(maskConfig: MaskConfig?) {
        this.maskConfig = maskConfig
    }

    /** With release on, losing the surface also destroys the render (onVideoDestroy). */
    fun setReleaseSurface(release: Boolean) {
        releaseSurface = release
    }

    /** Kept for the caller; the stand-in plays no sound. */
    fun muteSound(isMute: Boolean) {
        this.isMute = isMute
    }

    fun setDetachedFromWindow(isDetached: Boolean) {
        isDetachedFromWindow = isDetached
    }

    fun onSurfaceTextureAvailable(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    fun onSurfaceTextureSizeChanged(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    fun onSurfaceTextureDestroyed() {
        stopPlay()
        if (releaseSurface) {
            animListener?.onVideoDestroy()
        }
    }

    fun destroyRender() {
        stopPlay()
        animListener?.onVideoDestroy()
    }

    fun isRunning(): Boolean = current != null

    /** Ignored while a play runs. */
    fun startPlay(fileContainer: IFileContainer) {
        if (current != null) return
        val task = PlayTask(fileContainer, maxOf(playLoop, 1))
        current = task
        Thread(task, "anim_player").start()
    }

    /** The running play ends at its next frame and reports onVideoComplete. */
    fun stopPlay() {
        current?.stopped = true
        current = null
    }

    private inner class PlayTask(private val container: IFileContainer, private val loops: Int) : Runnable {
        @Volatile
        var stopped = false
        private val listener = animListener

        override fun run() {
            val config = try {
                readConfig(container)
            } catch (e: IOException) {
                null
            }
            if (config == null) {
                end()
                listener?.onFailed(ERROR_TYPE_PARSE_CONFIG, "vapc box not found or invalid")
                return
            }
            if (listener?.onVideoConfigReady(config) == false) {
                finish()
                return
            }
            pluginManager.onConfigReady(config)
            listener?.onVideoStart()
            val frameMillis = 1000L / config.fps
            passes@ for (pass in 0 until loops) {
                for (frame in 0 until config.totalFrames) {
                    if (stopped) break@passes
                    val frameStart = System.currentTimeMillis()
                    pluginManager.onRenderFrame(config, frame)
                    listener?.onVideoRender(frame, frame == config.totalFrames - 1, config)
                    val rest = frameMillis - (System.currentTimeMillis() - frameStart)
                    if (rest > 0) {
                        try {
                            Thread.sleep(rest)
                        } catch (e: InterruptedException) {
                            stopped = true
                        }
                    }
                }
            }
            finish()
        }

        private fun end() {
            if (current === this) current = null
        }

        private fun finish() {
            end()
            pluginManager.onRelease()
            listener?.onVideoComplete()
        }
    }

    /** Walks the top-level MP4 boxes for "vapc" and reads its JSON; null when there is none. */
    private fun readConfig(container: IFileContainer): AnimConfig? {
        container.startRandomRead()
        try {
            val header = ByteArray(8)
            while (true) {
                if (!readFully(container, header, 8)) return null
                var size = readInt(header, 0).toLong() and 0xffffffffL
                val type = String(header, 4, 4, Charsets.US_ASCII)
                var headerSize = 8L
                if (size == 1L) {
                    val large = ByteArray(8)
                    if (!readFully(container, large, 8)) return null
                    size = (readInt(large, 0).toLong() shl 32) or (readInt(large, 4).toLong() and 0xffffffffL)
                    headerSize = 16L
                }
                if (size < headerSize) return null
                if (type == "vapc") {
                    val body = ByteArray((size - headerSize).toInt())
                    if (!readFully(container, body, body.size)) return null
                    return parseConfig(JSONObject(String(body, Charsets.UTF_8)))
                }
                container.skip(size - headerSize)
            }
        } catch (e: org.json.JSONException) {
            return null
        } catch (e: EOFException) {
            return null
        } finally {
            container.closeRandomRead()
        }
    }

    private fun parseConfig(json: JSONObject): AnimConfig {
        val info = json.getJSONObject("info")
        return AnimConfig().apply {
            width = info.getInt("w")
            height = info.getInt("h")
            videoWidth = info.optInt("videoW", width)
            videoHeight = info.optInt("videoH", height)
            totalFrames = info.getInt("f")
            fps = info.optInt("fps", 0).takeIf { it > 0 } ?: defaultFps
            jsonConfig = json
        }
    }

    private fun readFully(container: IFileContainer, buffer: ByteArray, length: Int): Boolean {
        var read = 0
        while (read < length) {
            val count = container.read(buffer, read, length - read)
            if (count <= 0) return false
            read += count
        }
        return true
    }

    private fun readInt(b: ByteArray, offset: Int): Int =
        ((b[offset].toInt() and 0xff) shl 24) or ((b[offset + 1].toInt() and 0xff) shl 16) or
            ((b[offset + 2].toInt() and 0xff) shl 8) or (b[offset + 3].toInt() and 0xff)

    companion object {
        /** Error type reported when the video has no readable vapc config. */
        const val ERROR_TYPE_PARSE_CONFIG = 10005
    }
}
