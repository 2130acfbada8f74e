/*
 * Deferred action that switches console log output on or off through LogInstanceMgr when invoked.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr

/**
 * 控制台日志输出的开关
 *
 *
 * @param open 是否开启
 */
internal class ZPLogConsoleLogOpenAction(
    private val open: Boolean
) : () -> Unit {
    override fun invoke() {
        LogInstanceMgr.setConsoleLogOpen(open)
    }
}
