package com.dorbetia.sawa.base.network.ping

/**
 * address and timestamp are fixed at construction. The remaining fields start as unreachable, zero
 * or null.
 */
class PingResult(val address: String, val timestamp: Long) {

    /**
     * 是否可以 ping 通
     */
    var isReachable = false

    /**
     * ping 的耗时
     */
    var timeTaken = 0f

    /**
     * error 信息
     */
    var error: String? = null

    /**
     * 执行结果
     */
    var result: String? = null

    /**
     * 完整输出
     */
    var fullString: String? = null

}
