/*
 * Release action that drops the log instances cached in LogInstanceMgr.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr

/**
 * ZPLog release 清理日志系统缓存
 *
 */
internal class ZPLogReleaseAction : () -> Unit {
    override fun invoke() {
        LogInstanceMgr.clear()
    }
}
