/*
 * Passes the stored cancel flag to the optional success handler; a null handler is skipped.
 */
package com.dorbetia.weibo.viewmodel

internal class LikeWeiboCallback(private val onSuccess: ((isCancel: Boolean) -> Unit)?, private val isCancel: Boolean) {
    fun execute() = onSuccess?.invoke(isCancel)
}
