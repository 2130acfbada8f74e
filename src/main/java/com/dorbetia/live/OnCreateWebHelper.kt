package com.dorbetia.live

import android.content.Context
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.IWebHelper

class OnCreateWebHelper internal constructor(): IWebHelper {
    override fun openWebActivity(
        context: Context?,
        url: String,
        title: String?,
        hideActionBar: Boolean,
    ) {
        WebHelper.openWebActivity(context, url, title, hideActionBar)
    }
}
