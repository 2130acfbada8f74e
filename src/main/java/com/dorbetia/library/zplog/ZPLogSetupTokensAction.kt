/*
 * Init action that builds the debug, info and error tokens from namePrefix and opens a log
 * instance for each level that writeLevel admits. It then derives the temp tokens used during
 * uploads, but does not open instances for them.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr

/**
 * ZPLog init 初始化日志的token并打开对应的日志实例
 *
 */
private class ZPLogSetupTokensAction : () -> Unit {
    override fun invoke() {
        // For namePrefix "app" this yields app_debug, and later the temp name app_debug_temp.
        ZPLog.debugToken = ZPLog.namePrefix + "_debug"
        ZPLog.infoToken = ZPLog.namePrefix + "_info"
        ZPLog.errorToken = ZPLog.namePrefix + "_error"

        val logLevel = ZPLog.writeLevel
        // The checks are cumulative: with writeLevel at info, the info and error instances open
        // but debug does not.
        if (logLevel <= ZPLog.Level.debug) {
            LogInstanceMgr.openLogInstance(
                level = ZPLog.parseLevel(logLevel),
                cacheDir = ZPLog.cacheDir ?: "",
                logDir = ZPLog.logdir,
                namePrefix = ZPLog.debugToken
            )
        }

        if (logLevel <= ZPLog.Level.info) {
            LogInstanceMgr.openLogInstance(
                level = ZPLog.parseLevel(logLevel),
                cacheDir = ZPLog.cacheDir ?: "",
                logDir = ZPLog.logdir,
                namePrefix = ZPLog.infoToken
            )
        }

        if (logLevel <= ZPLog.Level.error) {
            LogInstanceMgr.openLogInstance(
                level = ZPLog.parseLevel(logLevel),
                cacheDir = ZPLog.cacheDir ?: "",
                logDir = ZPLog.logdir,
                namePrefix = ZPLog.errorToken
            )
        }

        ZPLog.tempDebugToken = "${ZPLog.debugToken}_temp"
        ZPLog.tempInfoToken = "${ZPLog.infoToken}_temp"
        ZPLog.tempErrorToken = "${ZPLog.errorToken}_temp"
    }
}
