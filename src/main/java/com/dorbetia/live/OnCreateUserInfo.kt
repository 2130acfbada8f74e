/*
 * Deep-link handler that opens a user's info through LiveBridge.toUserInfo.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle

internal object OnCreateUserInfo: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // uid may be stored as a number or as a string; a null uid skips the call. A missing from
        // falls back to a fixed default label.
        val uid = bundle.get("uid")?.toString()
        val from = bundle.getString("from")?:"其他"
        val roomId = bundle.getInt("roomId")
        if (uid!=null) {
            LiveBridge.toUserInfo(uid, from)
        }
        return true
    }
}
