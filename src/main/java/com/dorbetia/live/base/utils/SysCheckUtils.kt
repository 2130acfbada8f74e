package com.dorbetia.live.base.utils

/**
 * Whether the app runs in review mode ("过审"). CheckProcess sets it at start; choosing a language
 * by hand turns it off.
 */
object SysCheckUtils {
    @JvmStatic
    @Volatile
    var newCheck: Boolean = false

    @get:JvmName("isNewCheckValue")
    val isNewCheck: Boolean
        get() = newCheck

    @JvmStatic
    fun isNewCheck(): Boolean = newCheck
}
