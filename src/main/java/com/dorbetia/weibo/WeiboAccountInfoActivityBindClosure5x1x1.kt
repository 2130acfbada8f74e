package com.dorbetia.weibo

class WeiboAccountInfoActivityBindClosure5x1x1(private val activity: WeiboAccountInfoActivity) : () -> Unit {
    /**
     * Forwards the click to the activity's block handling.
     */
    override fun invoke() {
        activity.performClickBlock()
    }
}
