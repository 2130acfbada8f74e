/*
 * Finishes an upload. It flushes and closes the temp log instances, then renames their files so
 * each temp token becomes the normal token plus the ts suffix. Last, it clears inUploading so
 * writers return to the normal instances.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr
import com.dorbetia.library.zplog.upload.LogUploadAgent
import java.io.File

/**
 * ZPLog 上传日志完成后
 *
 */
class ZPLogUploadFinishAction(
    private val ts: String
) : () -> Unit {
    override fun invoke() {
        // The synchronous flush comes before the close so buffered entries reach the file before
        // it is renamed.
        LogInstanceMgr.getLogInstance(ZPLog.tempDebugToken)?.run {
            appenderFlush(true)
            nativeCloseLogFile()
        }
        LogInstanceMgr.getLogInstance(ZPLog.tempInfoToken)?.run {
            appenderFlush(true)
            nativeCloseLogFile()
        }
        LogInstanceMgr.getLogInstance(ZPLog.tempErrorToken)?.run {
            appenderFlush(true)
            nativeCloseLogFile()
        }

        // 重新组装文件名
        LogUploadAgent.lookupFiles { f ->
            if (f.name.contains(ZPLog.tempDebugToken)) {
                // With namePrefix "app" and ts "123", a name containing app_debug_temp gets that
                // part replaced by app_debug_123; the rest of the name is kept.
                f.renameTo(
                    File(
                        f.parent,
                        f.name
                            .replace(
                                ZPLog.tempDebugToken,
                                "${ZPLog.debugToken}_${ts}"
                            )
                    )
                )
            }

            if (f.name.contains(ZPLog.tempInfoToken)) {
                f.renameTo(
                    File(
                        f.parent,
                        f.name
                            .replace(
                                ZPLog.tempInfoToken,
                                "${ZPLog.infoToken}_${ts}"
                            )
                    )
                )
            }

            if (f.name.contains(ZPLog.tempErrorToken)) {
                f.renameTo(
                    File(
                        f.parent,
                        f.name
                            .replace(
                                ZPLog.tempErrorToken,
                                "${ZPLog.errorToken}_${ts}"
                            )
                    )
                )
            }

            false
        }

        // Cleared only after the renames; from here writers use the normal tokens again and a new
        // upload may start.
        ZPLog.inUploading = false
    }

}
