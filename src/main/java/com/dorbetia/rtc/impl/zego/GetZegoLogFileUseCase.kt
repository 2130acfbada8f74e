/*
 * Finds Zego log files by their "zegoavlog" name prefix in the app's files directory, returning
 * null instead of an empty list.
 */
package com.dorbetia.rtc.impl.zego

import android.content.Context
import com.dorbetia.library.log.L
import java.io.File

class GetZegoLogFileUseCase {
    fun exec(context: Context): List<File>? = try {
        // External storage can be unavailable and return null, so the internal filesDir is the
        // fallback.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir ?: return null
        val files = dir.listFiles()?.takeIf { it.isNotEmpty() } ?: return null
        files.filter {
            it.name.startsWith("zegoavlog") && it.exists()
        }.takeIf { it.isNotEmpty() } ?: run {
            L.w("RtcService") { "no zego log file" }
            null
        }
    } catch (e: Throwable) {
        L.w("RtcService", e) { "get zego log fail" }
        null
    }
}
