/*
 * Singleton entry point for the push module, set up with a Context.
 */
package com.dorbetia.live.push

import android.content.Context

object LivePushClient {
    fun init(context: Context) {

    }
}
