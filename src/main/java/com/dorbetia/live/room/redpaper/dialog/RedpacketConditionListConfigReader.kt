/*
 * Builds the red-packet condition list by parsing the "redpacketConditionList" entry of the system
 * config JSON with Gson into LiveRedpacketConditionItem objects. If the key is missing or parsing
 * throws, the result is an empty list. Each comment-type item then has its content filled in with
 * the current user's nickname.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.sawa.base.extension.gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal object RedpacketConditionListConfigReader : Function0<ArrayList<LiveRedpacketConditionItem>> {
    override fun invoke(): ArrayList<LiveRedpacketConditionItem> {
        var parsed: ArrayList<LiveRedpacketConditionItem>? = null
        try {
            if (SysConfigUtil.sysConfigJSON.has("redpacketConditionList")) {
                // opt can return JSONObject.NULL, whose text "null" makes Gson return null; the
                // fallback below turns that into an empty list.
                val json = SysConfigUtil.sysConfigJSON.opt("redpacketConditionList")?.toString()
                if (json != null) {
                    parsed = gson.fromJson(json, object : TypeToken<ArrayList<LiveRedpacketConditionItem>>() {}.type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val list = parsed ?: ArrayList()
        list.forEach {
            if (it.typeValue == LiveRedpacketConditionItem.TYPE_COMMENT) {
                // content is used as a format pattern and must be non-null or !! throws, so "Hi
                // %s" with nickname "Ann" becomes "Hi Ann".
                it.content = String.format(it.content!!, DataJavaModule.getUserInfo().nickname)
            }
        }
        return list
    }
}
