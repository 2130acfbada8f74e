/*
 * Collects the TRTC log files from the log/liteav folder under the app's external files directory,
 * falling back to internal storage. It returns null rather than an empty list when the folder is
 * missing, empty or unreadable, or when no file survives the existence check. Any thrown error
 * becomes a logged warning and null.
 */
package com.dorbetia.rtc.impl.tencent

import android.content.Context
import com.dorbetia.library.log.L
import java.io.File

class GetTencentRtcLogFileUseCase {
    fun exec(context: Context): List<File>? {
        return try {
            val logDir = File(
                context.getExternalFilesDir(null) ?: context.filesDir ?: return null,
                "log/liteav"
            )
            if (!logDir.exists()) {
                return null
            }

            val logFiles = logDir.listFiles()
            if (logFiles == null || logFiles.isEmpty()) {
                return null
            }
            // Drops entries that were removed between listing the folder and this check.
            val tencentLogList = logFiles.mapNotNull {
                if (it.exists()) {
                    it
                } else {
                    null
                }
            }
            if (tencentLogList.isEmpty()) {
                L.w("RtcService") { "no trtc log file" }
                null
            } else {
                tencentLogList
            }
        } catch (e: Throwable) {
            L.w("RtcService", e) { "get trtc log fail" }
            null
        }
    }
}
