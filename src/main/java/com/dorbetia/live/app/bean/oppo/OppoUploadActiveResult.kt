package com.dorbetia.live.app.bean.oppo

/**
 * Pairs an integer return code, ret, with a message string.
 */
data class OppoUploadActiveResult(
    val ret: Int, // 返回码
    val msg: String
)
