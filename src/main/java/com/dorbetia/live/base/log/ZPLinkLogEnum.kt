/*
 * Gives each long-connection log channel one shared ZPLinkLog, so every caller using LOGIN records
 * into and flushes the same buffer.
 */
package com.dorbetia.live.base.log

/**
 * 长链接日志
 */
enum class ZPLinkLogEnum(private val logTag: String, private val tag: String) {
    LOGIN(LogTag.LOGIN, "LoginService"),
    ;

    private var zpLinkLog = ZPLinkLog(logTag, tag)

    fun record(log: String) {
        zpLinkLog.record(log)
    }

    fun recordAndReport(log: String) {
        zpLinkLog.recordAndReport(log)
    }

    fun end(upload: Boolean) {
        zpLinkLog.end(upload)
    }
}
