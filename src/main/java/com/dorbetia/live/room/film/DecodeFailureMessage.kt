/*
 * Builds a log message for a failed RoomFilmUrlLogic.CacheData decode, with the source string and
 * stack trace, only when invoked.
 */
package com.dorbetia.live.room.film

import com.dorbetia.sawa.base.exception.stackTraceString

class DecodeFailureMessage(private val string: String, private val e: Exception) :
    () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${RoomFilmUrlLogic.CacheData::class.qualifiedName}, json: $string, " +
                "error: ${e.stackTraceString}"
    }
}
