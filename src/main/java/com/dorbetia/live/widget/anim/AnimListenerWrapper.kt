/*
 * Forwards every player callback to the optional wrapped listener and does nothing when that
 * listener is null; the class is open so subclasses can override single callbacks.
 */
package com.dorbetia.live.widget.anim

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

open class AnimListenerWrapper(val tag: String, val listener: IAnimListener?) : IAnimListener {

    companion object {
        const val TAG = "AnimListenerWrapper"
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        // With no wrapped listener, the answer comes from the interface's default implementation
        // via super, so playback still gets a decision.
        return listener?.onVideoConfigReady(config) ?: super.onVideoConfigReady(config)
    }

    override fun onVideoStart() {
        listener?.onVideoStart()
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        listener?.onVideoRender(frameIndex, config)
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        listener?.onFailed(errorType, errorMsg)
    }

    override fun onVideoComplete() {
        listener?.onVideoComplete()
    }

    override fun onVideoDestroy() {
        listener?.onVideoDestroy()
    }
}
