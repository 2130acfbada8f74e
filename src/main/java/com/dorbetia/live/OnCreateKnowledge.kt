/*
 * Deep-link handler that reads a knowledge id and title from the bundle and hands them to
 * LiveBridge.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle

internal object OnCreateKnowledge: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // A missing id reads as 0 and a missing title becomes an empty string; the handler always
        // reports success.
        val id = bundle.getInt("id")
        val title = bundle.getString("title")?: ""
        LiveBridge.toKnowledgeContent(id, title)
        return true
    }
}
