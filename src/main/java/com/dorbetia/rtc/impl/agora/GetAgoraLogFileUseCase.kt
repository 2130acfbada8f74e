/*
 * Collects log files whose names begin with "agora" from the app's external files directory, or
 * from the internal one when the external directory is unavailable. It returns null when the
 * directory is missing or empty, when no name matches (after logging a warning), or when anything
 * throws (also logged).
 */
package com.dorbetia.rtc.impl.agora

import android.content.Context
import com.dorbetia.library.log.L
import java.io.File

class GetAgoraLogFileUseCase {
    fun exec(context: Context): List<File>? {
        return try {
            val dir = context.getExternalFilesDir(null) ?: context.filesDir
            if (dir == null) return null
            val files = dir.listFiles()
            if (files.isNullOrEmpty()) return null
            files.mapNotNull {
                if (it.name.startsWith("agora") && it.exists()) {
                    it
                } else null
            }.takeIf {
                it.isNotEmpty()
            }.also {
                if (it == null) {
                    L.w("RtcService") { "no agora log file" }
                }
            }
        } catch (tr: Throwable) {
            L.w("RtcService", tr) { "get agora log fail" }
            null
        }
    }
}
