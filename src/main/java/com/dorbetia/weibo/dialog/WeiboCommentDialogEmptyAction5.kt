/*
 * Singleton no-op function object; invoking it does nothing and returns Unit.
 */
package com.dorbetia.weibo.dialog

internal object WeiboCommentDialogEmptyAction5 : () -> Unit {
    override fun invoke() {
    }
}
