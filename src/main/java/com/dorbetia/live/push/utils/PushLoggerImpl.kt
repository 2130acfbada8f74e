/*
 * Routes the push module's PushLogger calls to the SA analytics logger, the SaUtils tracker and
 * the L log, passing arguments through unchanged apart from the fixed live_push category on report
 * and the page name on page overloads.
 */
package com.dorbetia.live.push.utils

import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.library.log.L
import com.dorbetia.live.push.base.PushLogger
import com.dorbetia.live.push.base.bean.PushSaPage
import com.dorbetia.teledata.SaUtils

import org.json.JSONObject

class PushLoggerImpl : PushLogger {
    override fun report(tag: String, msg: String) {
        SaLog.log("live_push", tag, msg)
    }

    override fun saDebug(action: String, status: String, msg: String, source: String) {
        SaLog.d(action, status, msg, source)
    }

    override fun saDebug(page: PushSaPage, action: String, status: String, msg: String, source: String) {
        SaLog.d(page.name, action, status, msg, source)
    }

    override fun saDebug(page: PushSaPage, json: JSONObject) {
        // This overload tracks straight through SaUtils, so it checks SaLog.canLog itself and
        // drops the event when logging is off.
        if (SaLog.canLog) {
            val saData = SaData(json)
            SaUtils.track(page.name, saData)
        }
    }

    override fun saError(action: String, status: String, msg: String, source: String) {
        SaLog.e(action, status, msg, source)
    }

    override fun info(tag: String, msg: String) {
        L.i(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        L.d(tag, msg)
    }
}
