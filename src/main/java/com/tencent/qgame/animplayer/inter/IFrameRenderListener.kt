/*
 * Older callback receiving one tag's RenderInfo per call, deprecated in favour of
 * IFrameRenderNewListener.
 */
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.mix.RenderInfo

@Deprecated("Use IFrameRenderNewListener instead")
interface IFrameRenderListener {
    fun onFrameRender(renderInfo: RenderInfo)

    fun getFrameIndex(index: Int): Int
}
