/*
 * Starts the camera preview for one source on a TextureView when the engine starts, and stops that
 * source's preview when the engine stops.
 */
package com.dorbetia.rtc.impl.state

import android.graphics.Matrix
import android.view.TextureView
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.rtc.api.RtcEngine

class StartVideoPreviewState(
    private val previewView: TextureView,
    private val source: String,
) : IRtcState {

    override fun startEngine(engine: RtcEngine) {
        // The view's transform is cleared and the preview started on the UI thread, in that order.
        ZpThreadUtils.runOnUiThread {
            // 重置为默认变换
            val matrix = Matrix()
            previewView.setTransform(matrix)
            engine.startVideoPreview(previewView, source)
        }
    }

    override fun stopEngine(engine: RtcEngine) {
        engine.stopVideoPreview(source)
    }
}
