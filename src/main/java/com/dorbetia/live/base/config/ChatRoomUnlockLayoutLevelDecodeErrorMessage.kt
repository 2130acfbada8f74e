/*
 * Lazily builds a log message for a ChatRoomUnlockLayoutLevel that failed to decode from a JSON
 * string.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.ChatRoomUnlockLayoutLevel
import com.dorbetia.sawa.base.exception.getStackTraceString

internal class ChatRoomUnlockLayoutLevelDecodeErrorMessage(
    private val string: String,
    private val e: Exception
) : () -> String {
    /**
     * The text is assembled only when invoked, and embeds the raw JSON and the result of
     * getStackTraceString on e.
     */
    override fun invoke(): String {
        return "decode from string failed, type: " +
                "${ChatRoomUnlockLayoutLevel::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
