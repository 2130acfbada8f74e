/*
 * Subset of view posting methods: queue an action, queue it after a delay, or get the Handler.
 */
package com.opensource.svgaplayer.dynamic

import android.os.Handler

interface IDynamicView {
    fun post(action: Runnable): Boolean
    fun postDelayed(action: Runnable, delayMillis: Long): Boolean
    fun getHandler(): Handler?
}
