package com.dorbetia.live.push.base

import com.dorbetia.library.log.L
import com.dorbetia.live.push.base.bean.PushSaPage
import org.json.JSONObject

/**
 * Default logger of [LivePushBaseHook] until the host assigns its own: nothing is reported to
 * analytics, every call only goes to the local log.
 */
class EmptyPushLogger : PushLogger {

    override fun saDebug(action: String, status: String, msg: String, source: String) {
        L.d(source, "action=$action, status=$status, msg=$msg")
    }

    override fun saDebug(page: PushSaPage, action: String, status: String, msg: String, source: String) {
        L.d(source, "page=${page.name}, action=$action, status=$status, msg=$msg")
    }

    override fun saDebug(page: PushSaPage, json: JSONObject) {
        L.d(page.name, json.toString())
    }

    override fun saError(action: String, status: String, msg: String, source: String) {
        L.e(source, "action=$action, status=$status, msg=$msg")
    }

    override fun report(tag: String, msg: String) {
        L.i(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        L.i(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        L.d(tag, msg)
    }
}
