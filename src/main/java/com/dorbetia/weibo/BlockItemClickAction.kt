/*
 * Function object whose invoke simply calls the activity's performClickBlock.
 */
package com.dorbetia.weibo

class BlockItemClickAction(private val activity: WeiboAccountInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.performClickBlock()
    }
}
