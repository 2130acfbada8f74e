/*
 * Helpers on response beans: a display name preferring a non-empty remark over nickname, plus
 * ChatInfo checks.
 */
package com.lorrelix.social.xjfad.api

fun AccountInfo.name(): String {
    return if (!remark.isNullOrEmpty()) remark ?: "" else nickname ?: ""
}

val ChatInfo.isSafeMode: Boolean
    get() {
        return safeMode != 0
    }

@JvmName("isSafeModeOf")
fun ChatInfo.isSafeMode() = safeMode != 0

fun ChatInfo.canGreet(): Boolean {
    return remainCount > 0
}
