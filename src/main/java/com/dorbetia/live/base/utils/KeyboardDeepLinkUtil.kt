/*
 * Reads and deletes deep-link entries that a soft keyboard app exposes through its content
 * provider, whose authority is picked by the build flavor. queryImeValue queries rows of type
 * TYPE_LIVE and turns the last row into a KeyboardContentValue. It posts that value to
 * contentValueLiveData for observers and returns it, and it can then remove the rows through
 * deleteImeValue. Any exception during the query is caught and printed, and the method then
 * returns whatever value it had read before the failure.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.KeyboardContentValue

object KeyboardDeepLinkUtil {
    private const val TAG = "SoftKeyboardDeepLinkUtil"
    private val authority: String = when(DevConstants.FLAVOR) {
        Flavor.Sahna -> {
            "content://com.lorrelix.softkeyboard.kazakh.deeplink"
        }
        else -> {
            "content://com.lorrelix.softkeyboard.deeplink"
        }
    }

    const val TYPE_LIVE = 1
    val contentValueLiveData = MutableLiveData<KeyboardContentValue>()

    /**
     * Looked up through BaseUtils on every access rather than stored in the object.
     */
    private val context: Context get() = BaseUtils.getContext()

    fun deleteImeValue(): Int{
        val uri = Uri.parse(authority).buildUpon()
            .appendPath("zpDeepLinkEntries").build()
        L.d(TAG) { "deleteImeValue: type=$TYPE_LIVE" }
        // Returns the number of rows removed. Exceptions from the resolver reach the caller here,
        // whereas queryImeValue wraps its own call to this method.
        return context.contentResolver.delete(uri, "type=$TYPE_LIVE", null)
    }
    /**
     * 读取键盘uri内的数据
     */
    fun queryImeValue(deleteAfterQuery: Boolean = false): KeyboardContentValue?{
        // Stays null when the provider gives no cursor or the cursor has no rows.
        var cv: KeyboardContentValue? = null
        try {
            val uri = Uri.parse(authority).buildUpon()
                .appendPath("zpDeepLinkEntries").build()
            val cursor: Cursor? = context.contentResolver.query(
                uri,
                null,
                "type=?",
                arrayOf("$TYPE_LIVE"),
                null
            )
            // Each row overwrites cv, so with several rows of type 1 only the last one is returned
            // and posted.
            cursor?.use { cursor ->
                while (cursor.moveToNext()) {
                    val index_data = cursor.getColumnIndex("deeplink")
                    val data =
                        if (cursor.isNull(index_data)) null else cursor.getString(index_data)
                    val index_type = cursor.getColumnIndex("type")
                    val type =
                        if (cursor.isNull(index_type)) null else cursor.getInt(index_type)
                    val index_extra = cursor.getColumnIndex("extra_one")
                    val extra =
                        if (cursor.isNull(index_extra)) null else cursor.getString(index_extra)
                    // A null type column becomes 0.
                    cv = KeyboardContentValue(type ?: 0, data, extra)
                }
            }
            cv?.let {
                // postValue hands the value to the main thread later, and only when a row was
                // found, so observers see nothing for an empty result.
                contentValueLiveData.postValue(it)
            }
            // Deletion runs even when no row was found, but an exception during the query skips
            // it.
            if (deleteAfterQuery) {
                deleteImeValue()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        L.d(TAG) { "queryImeValue: deleteAfterQuery=$deleteAfterQuery, cv=${cv?.json()}" }
        return cv
    }
}
