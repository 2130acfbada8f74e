/*
 * Describes a JSON string that could not be decoded as a SocketBodyEntity, combining the input
 * text with the exception's stack trace when invoked.
 */
package com.dorbetia.live.party

import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.sawa.base.exception.getStackTraceString

class SocketBodyDecodeErrorMessage(private val string: String, private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${SocketBodyEntity::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
