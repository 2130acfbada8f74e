/*
 * Implements the router's IWebHelper by delegating to WebHelper.openWebActivity with the path and
 * title.
 */
package com.dorbetia.live

import android.content.Context
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.IWebHelper

/**
 * The internal constructor limits instantiation to this module.
 */
class OnCreateWebHelper internal constructor(): IWebHelper {
    override fun openWebActivity(
        context: Context,
        path: String,
        title: String?,
        showBack: Boolean,
    ) {
        WebHelper.openWebActivity(context, path = path, title = title)
    }
}
