/*
 * Logging contract for push code: saDebug and saError record an action with an optional status and
 * message, optionally under a page or as JSON. report, info and debug take a tag.
 */
package com.dorbetia.live.push.base

import com.dorbetia.live.push.base.bean.PushSaPage
import org.json.JSONObject

interface PushLogger {

    fun saDebug(action: String, status: String = "", msg: String = "", source: String)

    fun saDebug(page: PushSaPage, action: String, status: String = "", msg: String = "", source: String)

    fun saDebug(page: PushSaPage, json: JSONObject)

    fun saError(action: String, status: String = "", msg: String = "", source: String)

    fun report(tag: String, msg: String)

    fun info(tag: String, msg: String)

    fun debug(tag: String, msg: String)

}
