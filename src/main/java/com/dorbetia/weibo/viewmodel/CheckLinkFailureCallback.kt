/*
 * Delivers a stored exception to a callback, always reporting false as the result.
 */
package com.dorbetia.weibo.viewmodel

internal class CheckLinkFailureCallback(private val callback: (Boolean, Exception?) -> Unit, private val e: Exception) {
    fun execute() = callback(false, e)
}
