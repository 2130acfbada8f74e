/*
 * Describes an image queued for sending by its id and Uri, with a violation flag. It converts to
 * and from a JSONObject that holds only id and uri.
 */
package com.dorbetia.weibo.bean

import android.net.Uri
import org.json.JSONObject

class SendImageInfo(val id: Long, val uri: Uri, var isViolation: Boolean = false) {

    companion object {
        const val ID_ADD_IMAGE: Long = -1

        /**
         * Returns null if id or uri is missing or malformed. isViolation is not stored, so a round
         * trip always gives false.
         */
        fun fromJSON(json: JSONObject): SendImageInfo? {
            try {
                val id = json.getLong("id")
                val uri = Uri.parse(json.getString("uri"))
                return SendImageInfo(id, uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Returns null if building the object throws. isViolation is left out of the result.
     */
    fun toJSON(): JSONObject? {
        try {
            val json = JSONObject()
            json.put("id", id)
            json.put("uri", uri.toString())
            return json
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
