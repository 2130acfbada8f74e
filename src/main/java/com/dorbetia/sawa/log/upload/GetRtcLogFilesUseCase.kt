/*
 * Zips each group of RTC log files returned by RtcService into a temporary folder and wraps every
 * archive as an UploadFile. It returns an empty list when there is nothing to zip and null on any
 * failure, so callers can tell "nothing to send" from "error".
 */
package com.dorbetia.sawa.log.upload

import android.content.Context
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.utils.SimpleDateFormatImpl
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.ZipFileUtil
import com.dorbetia.rtc.RtcService
import java.io.File
import java.text.SimpleDateFormat

class GetRtcLogFilesUseCase {

    fun exec(context: Context): List<UploadFile>? {
        try {
            val fileMap = RtcService.getRtcLogFiles(context)
            if (fileMap.isEmpty()) {
                return emptyList()
            }

            // Falls back to internal storage when external storage is unavailable; the null branch
            // is reached only if both are missing.
            val extDir = context.getExternalFilesDir(null) ?: context.filesDir
            if (extDir == null) {
                L.e("GetRtcLogFiles") { "get external dir fail" }
                return null
            }
            val rtcDir = File(extDir, "rtc_Log_temp/")
            // Archives left by an earlier run are removed, so the folder holds only this run's
            // zips.
            if (rtcDir.exists()) {
                rtcDir.deleteRecursively()
            }

            val results = mutableListOf<UploadFile>()
            // One timestamp is shared by every archive from this call, so a map key "a" produces
            // the name "a_log_<yyyyMMddHHmmss>.zip".
            val format =
                SimpleDateFormatImpl(SimpleDateFormat("yyyyMMddHHmmss")).format(
                    TimestampUtils.getTimestamp()
                )
            fileMap.entries.forEach { entry ->
                val zipFile = File(rtcDir, "${entry.key}_log_${format}.zip")
                ZipFileUtil.zip(entry.value, zipFile)
                results.add(UploadFile(zipFile))
            }
            return results
        } catch (t: Throwable) {
            L.e("GetRtcLogFiles", t) { "get rtc log file error" }
        }
        return null
    }
}
