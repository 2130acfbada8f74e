package com.dorbetia.live.faceunity.listener

import com.faceunity.core.enumeration.FUAIProcessorEnum

/**
 * Events of the FURenderer, told on its GL thread.
 */
interface FURendererListener {
    /** The GL surface is ready; the effects (AI models, props) can be loaded now. */
    fun onPrepare()

    /** The measured frame rate and the average time one frame took, in ms (mark FPS on). */
    fun onFpsChanged(fps: Double, callTime: Double)

    /** The GL surface is gone and the renderer's GL resources are released. */
    fun onRelease()

    /** The tracking of [type] changed: status is the number of faces (hands, bodies) tracked. */
    fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int)
}
