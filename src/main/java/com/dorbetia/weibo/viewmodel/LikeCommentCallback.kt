/*
 * Hands the stored cancel flag to the success handler, doing nothing when the handler is null.
 */
package com.dorbetia.weibo.viewmodel

internal class LikeCommentCallback(private val onSuccess: ((isCancel: Boolean) -> Unit)?, private val isCancel: Boolean) {
    fun execute() = onSuccess?.invoke(isCancel)
}
