/*
 * Builds a log message for a failed RoomFilmUrlLogic.CacheData encode, with the value and stack
 * trace, only when invoked.
 */
package com.dorbetia.live.room.film

import com.dorbetia.sawa.base.exception.stackTraceString

class EncodeFailureMessage(private val value: Any?, private val e: Exception) :
    () -> String {
    override fun invoke(): String {
        return "encode to string failed, type: ${RoomFilmUrlLogic.CacheData::class.qualifiedName}, value: $value, " +
                "error: ${e.stackTraceString}"
    }
}
