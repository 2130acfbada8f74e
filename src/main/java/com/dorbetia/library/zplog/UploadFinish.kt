/*
 * Ends an upload window: the temp log instances are flushed and closed, each file from lookupFiles
 * whose name holds a temp token is renamed to the matching permanent token plus "_" and ts, and
 * the inUploading flag set by UploadStart is cleared.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr
import com.dorbetia.library.zplog.upload.LogUploadAgent

import java.io.File

internal class UploadFinish(private val ts: String): () -> Unit {
    override fun invoke() {
        // Closing comes before renaming, so each temp file is complete when it gets its new name;
        // a token with no instance is skipped.
        LogInstanceMgr.getLogInstance(ZPLog.tempDebugToken)?.apply {
            appenderFlush(true)
            nativeCloseLogFile()
        }
        LogInstanceMgr.getLogInstance(ZPLog.tempInfoToken)?.apply {
            appenderFlush(true)
            nativeCloseLogFile()
        }
        LogInstanceMgr.getLogInstance(ZPLog.tempErrorToken)?.apply {
            appenderFlush(true)
            nativeCloseLogFile()
        }
        LogUploadAgent.lookupFiles {
            if (it.name.contains(ZPLog.tempDebugToken)) {
                val pathParent = it.parent
                // With ts "42", a name containing "app_debug_temp" gets "app_debug_42" in its
                // place and stays in the same directory.
                val fileName = it.name.replace(ZPLog.tempDebugToken, "${ZPLog.debugToken}_$ts")
                it.renameTo(File(pathParent, fileName))
            }
            if (it.name.contains(ZPLog.tempInfoToken)) {
                val pathParent = it.parent
                val fileName = it.name.replace(ZPLog.tempInfoToken, "${ZPLog.infoToken}_$ts")
                it.renameTo(File(pathParent, fileName))
            }
            if (it.name.contains(ZPLog.tempErrorToken)) {
                val pathParent = it.parent
                val fileName = it.name.replace(ZPLog.tempErrorToken, "${ZPLog.errorToken}_$ts")
                it.renameTo(File(pathParent, fileName))
            }

            return@lookupFiles false
        }
        ZPLog.inUploading = false
    }
}
