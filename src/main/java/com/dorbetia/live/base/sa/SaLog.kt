/*
 * Sends debug and error log events to the analytics tracker as SaData records, or falls back to
 * local logging. The d and e overloads funnel into fuller ones: no page means SaPage.Log, and d
 * turns a SaPage into its name string. Events are tracked only when canLog holds or the caller
 * passes force = true; otherwise they go to L under the "live_push" tag. log bypasses that gate
 * entirely and attaches no room id.
 */
package com.dorbetia.live.base.sa

import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.teledata.SaUtils

object SaLog {
    /**
     * The getter is re-evaluated on every call, so logging switches on as soon as
     * DataJavaModule.roomId becomes positive; a roomId of 0 keeps events local unless forced.
     */
    val canLog: Boolean
        get() {
            return BuildConfigUtils.isApp() && DataJavaModule.roomId > 0
        }

    fun d(
        action: String,
        status: String = "",
        msg: String = "",
        source: String,
        force: Boolean = false,
    ) {
        d(SaPage.Log, action, status, msg, source, force)
    }

    fun d(
        page: SaPage,
        action: String,
        status: String = "",
        msg: String = "",
        source: String,
        force: Boolean = false,
    ) {
        d(page.getName(), action, status, msg, source, force)
    }

    fun d(
        page: String,
        action: String,
        status: String = "",
        msg: String = "",
        source: String,
        force: Boolean = false,
    ) {
        if (canLog || force) {
            val data = SaData()
            data.putString(SaCol.LEVEL, "debug")
            data.putString(SaCol.ACTION, action)
            // An empty status or msg is omitted from the record rather than sent as an empty
            // string.
            if (status.isNotEmpty()) data.putString(SaCol.STATUS_STRING, status)
            if (msg.isNotEmpty()) data.putString(SaCol.MESSAGE, msg)
            data.putString(SaCol.SOURCE, source)
            data.putInt(SaCol.ROOM_ID, DataJavaModule.roomId)
            SaUtils.track(page, data)
        } else {
            L.d("live_push", source) { "page=$page, action=$action, status=$status, msg=$msg" }
        }
    }

    fun e(
        action: String,
        status: String = "",
        errorMessage: String = "",
        source: String,
        force: Boolean = false,
    ) {
        e(SaPage.Log, action, status, errorMessage, source, force)
    }

    fun e(
        page: SaPage,
        action: String,
        status: String = "",
        errorMessage: String = "",
        source: String,
        force: Boolean = false,
    ) {
        if (canLog || force) {
            val data: SaData = SaData()
            data.putString(SaCol.LEVEL, "error")
            data.putString(SaCol.ACTION, action)
            if (status.isNotEmpty()) data.putString(SaCol.STATUS_STRING, status)
            // Unlike status, ERROR_MESSAGE is written even when errorMessage is empty.
            data.putString(SaCol.ERROR_MESSAGE, errorMessage)
            data.putString(SaCol.SOURCE, source)
            data.putInt(SaCol.ROOM_ID, DataJavaModule.roomId)
            SaUtils.track(page, data)
        } else {
            L.e("live_push", source) {
                "page=$page, action=$action, status=$status, errorMessage=$errorMessage"
            }
        }
    }

    /**
     * 记录 log
     */
    fun log(logTag: String, tag: String, msg: String) {
        // Always tracked to SaPage.Log, with no canLog check and no ROOM_ID column.
        val data = SaData()
        data.putString(SaCol.LOGTAG, logTag)
        data.putString(SaCol.ACTION, tag)
        data.putString(SaCol.MESSAGE, msg)
        SaUtils.track(SaPage.Log, data)
    }
}
