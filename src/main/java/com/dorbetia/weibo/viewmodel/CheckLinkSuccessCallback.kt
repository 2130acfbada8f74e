/*
 * Delivers a stored boolean result to a callback, with no exception attached.
 */
package com.dorbetia.weibo.viewmodel

internal class CheckLinkSuccessCallback(private val callback: (Boolean, Exception?) -> Unit, private val res: Boolean) {
    fun execute() = callback(res, null)
}
