/*
 * Download states, serialized by enum name through kotlinx.serialization but printed by toString
 * as their numeric code, so PAUSE prints 2.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * 下载状态
 */
@Serializable
enum class AudioDownloadStatusEnum(val value: Int) {
    CONTINUE(3),
    DELETE(5),
    FINISHED(4),
    /**
     * 暂停
     */
    PAUSE(2),
    /**
     * 初始状态，表示可以开始下载
     */
    START(1);

    override fun toString(): String {
        return "$value"
    }
}
