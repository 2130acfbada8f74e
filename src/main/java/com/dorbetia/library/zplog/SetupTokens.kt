/*
 * Builds the debug, info and error tokens from namePrefix, opens a log instance under each token
 * whose level writeLevel reaches, then derives the temp tokens used by UploadStart and
 * UploadFinish; for namePrefix "app" this gives "app_debug" and "app_debug_temp".
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr

/**
 * 内部函数
 */
internal object SetupTokens: () -> Unit {

    override fun invoke() {
        ZPLog.apply {
            debugToken = "${namePrefix}_debug"
            infoToken = "${namePrefix}_info"
            errorToken = "${namePrefix}_error"
            when {
                writeLevel <= ZPLog.Level.debug -> {
                    // All three opens pass parseLevel(writeLevel) rather than the token's own
                    // level, and a null cacheDir becomes an empty string.
                    LogInstanceMgr.openLogInstance(parseLevel(writeLevel), cacheDir ?: "", logdir, debugToken)
                }
            }
            when {
                writeLevel <= ZPLog.Level.info -> {
                    LogInstanceMgr.openLogInstance(parseLevel(writeLevel), cacheDir ?: "", logdir, infoToken)
                }
            }
            when {
                writeLevel <= ZPLog.Level.error -> {
                    LogInstanceMgr.openLogInstance(parseLevel(writeLevel), cacheDir ?: "", logdir, errorToken)
                }
            }
            tempDebugToken = "${debugToken}_temp"
            tempInfoToken = "${infoToken}_temp"
            tempErrorToken = "${errorToken}_temp"
        }
    }
}
