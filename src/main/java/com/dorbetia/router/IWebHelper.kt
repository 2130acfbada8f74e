/*
 * Routing contract for opening a path in a web activity, with an optional title and back button.
 */
package com.dorbetia.router

import android.content.Context

interface IWebHelper {
    fun openWebActivity(
        context: Context,
        path: String,
        title: String? = null,
        /**
         * true 显示返回按钮
         */
        showBack: Boolean = true
    )
}
