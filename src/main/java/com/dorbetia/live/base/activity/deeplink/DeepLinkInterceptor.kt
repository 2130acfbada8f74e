/*
 * Lets a caller claim a deep link first, where true stops further handling.
 */
package com.dorbetia.live.base.activity.deeplink

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface DeepLinkInterceptor {
    fun intercept(context: Context, data: Uri?, extras: Bundle?): Boolean
}
