/*
 * Deep-link handler that starts WeChat login through LiveBridge.login.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle

internal object OnCreateWechatLogin: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // Nothing happens without a context or a login hook, and a missing from becomes empty;
        // true is always returned.
        if (context != null) {
            LiveBridge.login?.toWechatLogin(context, bundle.getString("from")?:"")
        }
        return true
    }
}
