/*
 * Keeps two external OES textures, each wrapped in a SurfaceTexture, and draws one of them to the
 * GL surface every frame. Each size change releases the old pair, creates a new pair sized to the
 * surface and hands both to the listener, which feeds frames into them. isDrawMp4 picks which
 * texture onDrawFrame samples, using that texture's own transform matrix. onSurfaceDestroyed frees
 * the textures and the draw helper, so drawing does nothing until onSurfaceCreated and
 * onSurfaceChanged run again.
 */
package com.dorbetia.anim.remote

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.dorbetia.gles.GlUtil
import com.dorbetia.gles.draw.TextureOesDraw
import com.dorbetia.gles.glview.Renderer

class RemoteRenderer(private val context: Context, private val listener: Listener) : Renderer {
    private var draw: TextureOesDraw? = null
    private var svgaTextureId = -1
    private var mp4TextureId = -1
    private var svgaSurfaceTexture: SurfaceTexture? = null
    private var mp4SurfaceTexture: SurfaceTexture? = null
    /**
     * Reused across frames; getTransformMatrix overwrites it before each draw.
     */
    private val surfaceTextureMatrix = FloatArray(16)
    /**
     * Set from outside and read on every frame, so changing it switches the sampled texture on the
     * next draw without recreating anything.
     */
    var isDrawMp4 = false

    override fun onSurfaceCreated() {
        RemoteLog.info("RemoteAnim", "RemoteRenderer, onSurfaceCreated")
        GLES20.glClearColor(1f, 1f, 1f, 1f)
        draw = TextureOesDraw(context)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        RemoteLog.info("RemoteAnim", "RemoteRenderer, onSurfaceChanged: $width, $height")
        GLES20.glViewport(0, 0, width, height)
        // Releasing first means a resize does not leave the previous textures and SurfaceTextures
        // allocated.
        releaseSurfaceTexture()
        svgaTextureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        svgaSurfaceTexture = SurfaceTexture(svgaTextureId).apply {
            setDefaultBufferSize(width, height)
        }
        mp4TextureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        mp4SurfaceTexture = SurfaceTexture(mp4TextureId).apply {
            setDefaultBufferSize(width, height)
        }
        // Both were assigned just above, so the non-null assertions hold.
        listener.onSurfaceCreated(svgaSurfaceTexture!!, mp4SurfaceTexture!!, width, height)
    }

    private fun releaseSurfaceTexture() {
        svgaSurfaceTexture?.setOnFrameAvailableListener(null)
        svgaSurfaceTexture?.release()
        svgaSurfaceTexture = null
        mp4SurfaceTexture?.setOnFrameAvailableListener(null)
        mp4SurfaceTexture?.release()
        mp4SurfaceTexture = null
        // Both ids are created together, so checking one is enough; -1 means none are allocated,
        // and both are deleted in one call.
        if (svgaTextureId != -1) {
            GLES20.glDeleteTextures(2, intArrayOf(svgaTextureId, mp4TextureId), 0)
            svgaTextureId = -1
            mp4TextureId = -1
        }
    }

    override fun onDrawFrame() {
        // Clears to the opaque white set in onSurfaceCreated before drawing the chosen texture.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val textureId = if (isDrawMp4) {
            mp4SurfaceTexture?.getTransformMatrix(surfaceTextureMatrix)
            mp4TextureId
        } else {
            svgaSurfaceTexture?.getTransformMatrix(surfaceTextureMatrix)
            svgaTextureId
        }
        draw?.draw(textureId, textureMatrix = surfaceTextureMatrix)
    }

    override fun onSurfaceDestroyed() {
        RemoteLog.info("RemoteAnim", "RemoteRenderer, onSurfaceDestroyed")
        releaseSurfaceTexture()
        draw?.release()
        draw = null
    }

    interface Listener {
        fun onSurfaceCreated(svgaSurfaceTexture: SurfaceTexture, mp4SurfaceTexture: SurfaceTexture, width: Int, height: Int)
    }
}
