/*
 * Error callback for a profile change: it stops the activity's refresh indicator, then shows a
 * toast describing the failure.
 */
package com.dorbetia.weibo.activity

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast
import com.dorbetia.weibo.R

internal class PersonalInfoModifyErrorObserver(
    private val activity: WeiboPersonalInfoActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.viewBinding.layoutRefresh.isRefreshing = false
        // A ServerException with a non-empty msg shows that text and returns; any other throwable,
        // or an empty msg, falls through to the generic string.
        throwable.takeIf { it is ServerException }?.let { it as ServerException }?.msg?.takeIf { it.isNotEmpty() }?.let {
            toast(it)
            return
        }
        toast(R.string.live2_weibo_modify_error)
    }
}
