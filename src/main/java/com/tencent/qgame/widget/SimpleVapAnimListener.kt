/*
 * Implements IAnimListener with every overridden callback empty, giving a listener that ignores
 * all events; onVideoConfigReady is not overridden, so the interface's own version applies.
 */
package com.tencent.qgame.widget

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class SimpleVapAnimListener : IAnimListener {
    // 视频开始播放
    override fun onVideoStart() {}

    // 视频播放完成
    override fun onVideoComplete() {}

    // 视频销毁
    override fun onVideoDestroy() {}

    // 视频每帧的回调，方便开发者处理一些自定义的动画
    // 回调执行在子线程，如果需要操作 UI，则需要切换到主线程中
    override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {}

    // 播放失败的回调，失败类代码参考 AnimView.FETCH_RESOURCE_FAILED 等
    override fun onFailed(errorType: Int, errorMsg: String?) {}
}
