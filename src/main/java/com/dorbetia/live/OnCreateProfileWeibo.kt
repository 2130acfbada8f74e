/*
 * Deep-link handler that opens the Weibo-side profile page, applying the same id and isSelf rules
 * as OnCreateProfile.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.activity.ProfileActivity

internal object OnCreateProfileWeibo : (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        if (context != null) {
            val isSelf = bundle.getBoolean("isSelf", false)
            // Converting with toString lets numeric and string ids both work, so an Int 42 becomes
            // "42".
            val id = bundle.get("id")?.toString()
            bundle.getString("from")
            // A null or empty id is skipped silently, and the handler still returns true.
            if (id?.isNotEmpty() == true) {
                ProfileActivity.startToWeibo(context, id, isSelf)
            }
        }

        return true
    }
}
