package com.dorbetia.live

import android.content.Context
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.IWebHelper

/**
 * Adapts WebHelper to the router's IWebHelper interface, passing the context, path and title.
 */
class LiveDeepLinkOnCreate26 internal constructor() : IWebHelper {

    override fun openWebActivity(context: Context, path: String, title: String?, showBack: Boolean) {
        WebHelper.openWebActivity(context, path = path, title = title)
    }
}
