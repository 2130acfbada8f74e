/*
 * Forwards isCancel to onSuccess; a null onSuccess makes this do nothing.
 */
package com.dorbetia.weibo.viewmodel

private fun likeCommentSuccess(onSuccess: ((Boolean) -> Unit)?, isCancel: Boolean) {
    onSuccess?.invoke(isCancel)
}
