/*
 * Stores a per-uid time for the latest UI message and chooses a failed message's error text,
 * preferring a localized entry.
 */
package com.lorrelix.social.xjfad.im

import com.dorbetia.live.base.network.bean.MessageMap
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.google.gson.reflect.TypeToken
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.im.IMMessage

object IMUtil {
    /**
     * 记录界面消息的时间（秒）
     */
    fun setTs(uid: String, msg: IMMessage) {
        if (IMMsgType.isUIMessage(msg)) {
            // msgTime is in milliseconds, so 12345 ms is stored as 12.
            KvStore.set("ts_$uid", (msg.msgTime().div(1000)).toInt())
        }
    }

    fun getTs(uid: String): Int {
        // Returns 0 when no time has been stored.
        return KvStore.get("ts_$uid", 0)
    }

    /**
     * 失败消息的报错信息
     */
    fun getErrorContent(msg: IMMessage): String {
        val errorContent = msg.getStringAttr("error_content", "") ?: ""
        val errorContentI18nText = msg.getStringAttr("error_content_map", "{}") ?: "{}"
        try {
            // An empty map skips parsing and returns the plain error text.
            if (errorContentI18nText == "{}") return errorContent
            val errorContentMap = GsonHelper.getGson().fromJson<MessageMap>(errorContentI18nText, object : TypeToken<MessageMap>() {}.type)
            // A null map or null getByLang result falls back to the plain text, and so does a
            // parse error.
            return errorContentMap?.getByLang() ?: errorContent
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return errorContent
    }
}
