/*
 * Sends a debug-level record as an analytics event on the PutParcelable page, only when SaLog
 * allows logging, tagged with the action, the source and the current room id.
 */
package com.dorbetia.live.base.sa

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.teledata.SaUtils

object PutParcelableLog {

    val canLog: Boolean get() = SaLog.canLog

    fun d(action: String, msg: () -> String, source: String) {
        if (!canLog) return
        val sa = SaData()
        sa.putString(SaCol.LEVEL, "debug")
        sa.putString(SaCol.ACTION, action)
        // If building the message throws, the exception message is recorded instead and the event
        // is still sent.
        try {
            sa.putString(SaCol.MESSAGE, msg())
        } catch (e: Exception) {
            e.printStackTrace()
            sa.putString(SaCol.ERROR_MESSAGE, e.message)
        }
        sa.putString(SaCol.SOURCE, source)
        sa.putInt(SaCol.ROOM_ID, DataJavaModule.getRoomId())
        SaUtils.track(SaPage.PutParcelable, sa)
    }
}
