// Stand-in for VAP (com.tencent.qgame.animplayer): the player's plugins; here only the mix plugin.
package com.tencent.qgame.animplayer.plugin

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.mix.MixAnimPlugin

class AnimPluginManager {
    private val mixAnimPlugin = MixAnimPlugin()

    fun getMixAnimPlugin(): MixAnimPlugin? = mixAnimPlugin

    internal fun onConfigReady(config: AnimConfig) = mixAnimPlugin.onConfigReady(config)

    internal fun onRenderFrame(config: AnimConfig, frameIndex: Int) = mixAnimPlugin.onRenderFrame(config, frameIndex)

    internal fun onRelease() = mixAnimPlugin.onRelease()
}
