/*
 * Callback receiving one RenderInfoNew per rendered frame, with all its tags.
 */
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.mix.RenderInfoNew

interface IFrameRenderNewListener {
    fun onFrameRender(renderInfo: RenderInfoNew)
}
