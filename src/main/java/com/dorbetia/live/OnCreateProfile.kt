/*
 * Deep-link handler that opens the live-side profile page for the bundle's id, with isSelf
 * defaulting to false.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.activity.ProfileActivity

internal object OnCreateProfile : (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        if (context != null) {
            val isSelf = bundle.getBoolean("isSelf", false)
            // Reading with get and toString accepts an id stored as a number or as a string; a
            // null or empty id opens nothing, but true is still returned.
            val id = bundle.get("id")?.toString()
            if (id?.isNotEmpty() == true) {
                ProfileActivity.startToLive(context, id, isSelf)
            }
        }
        return true
    }
}
