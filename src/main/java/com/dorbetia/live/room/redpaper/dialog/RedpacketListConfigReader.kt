/*
 * Builds the configured red-packet list by parsing the "redpacketList" entry of the system config
 * JSON with Gson into LiveRedpacketItem objects. The items are returned as parsed, with nothing
 * changed afterwards.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.sawa.base.extension.gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal object RedpacketListConfigReader : Function0<ArrayList<LiveRedpacketItem>> {
    override fun invoke(): ArrayList<LiveRedpacketItem> {
        var parsed: ArrayList<LiveRedpacketItem>? = null
        try {
            if (SysConfigUtil.sysConfigJSON.has("redpacketList")) {
                val json = SysConfigUtil.sysConfigJSON.opt("redpacketList")?.toString()
                if (json != null) {
                    parsed = gson.fromJson(json, object : TypeToken<ArrayList<LiveRedpacketItem>>() {}.type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing key, a JSON null or a caught parse exception all leave parsed null, so callers
        // get an empty list rather than null.
        return parsed ?: arrayListOf()
    }
}
