package com.dorbetia.player.api.callback

/**
 * 统计前后台卡顿相同接口
 */
interface OnStuckCallback {

    /**
     * @param isCallback 是否是回调, 还是每秒钟发生
     */
    fun onStuck(
        isCallback: Boolean,
        stuckCount: Int,
        levelName: String,
        bandwidth: Long,
        bitrate: Long?,
        bufferCount: Long?,
        result: String,
        status: String
    )
}
