/*
 * Creates a new Handler bound to the main Looper on each call, so work posted to it runs on the
 * main thread.
 */
package com.dorbetia.live.home

import android.os.Handler
import android.os.Looper

internal object LiveCategoryMainHandler : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
