package com.dorbetia.player.api.callback

/**
 * 统计前后台帧率相同接口
 */
interface OnFpsCallback {

    /**
     * 实时上报帧率
     */
    fun onFps(fps: Int, bufferCount: Long?, status: String)

    /**
     * 渲染率恢复上报接口
     */
    fun onStuckRecover(averageFps: Int)
}
