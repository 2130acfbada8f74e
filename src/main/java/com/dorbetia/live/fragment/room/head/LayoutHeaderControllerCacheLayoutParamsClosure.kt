/*
 * A singleton supplier that returns the same fixed cacheLayoutParams message string.
 */
package com.dorbetia.live.fragment.room.head

internal object LayoutHeaderControllerCacheLayoutParamsClosure : () -> String {
    override fun invoke(): String = "cacheLayoutParams: cache"
}
