/*
 * Reads and deletes deep-link entries from another app's content provider, whose authority is
 * picked once by build flavor. Both methods build the same zpDeepLinkEntries URI and filter on the
 * type column, with TYPE_LIVE or TYPE_GAME as values.
 */
package com.dorbetia.live.app.utils

import android.content.Context
import android.net.Uri

import com.dorbetia.live.base.utils.BuildConfigUtils

object ImeDeepLinkUtil {
    const val TYPE_LIVE = 1
    const val TYPE_GAME = 2

    private val authority = if (!BuildConfigUtils.isFlavorSahna()) {
        "content://com.lorrelix.softkeyboard.deeplink"
    } else {
        "content://com.lorrelix.softkeyboard.kazakh.deeplink"
    }

    fun queryImeDeepLink(context: Context, type: Int): String {
        var deeplink = ""
        val uri = Uri.parse(authority).buildUpon().appendPath("zpDeepLinkEntries").build()
        // Only the first matching row is read; a missing provider or no match leaves the empty
        // string as the result.
        val cursor = context.contentResolver.query(uri, null, "type=?", arrayOf(type.toString()), null)
        cursor?.let {
            if (it.moveToNext()) {
                deeplink = it.getString(it.getColumnIndex("deeplink"))
            }
            it.close()
        }
        return deeplink
    }

    fun deleteImeDeepLink(context: Context, type: Int): Int {
        val uri = Uri.parse(authority).buildUpon().appendPath("zpDeepLinkEntries").build()
        // The Int type is inlined into the selection, and the result is the provider's count of
        // deleted rows.
        return context.contentResolver.delete(uri, "type=$type", null)
    }
}
