package com.dorbetia.live.home.profile

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast

internal class WeiboSettingFragmentObserveClosure1x2(private val fragment: WeiboSettingFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.hideLoading()
        // Only server errors with a non-empty message are shown; any other failure just ends the
        // loading state.
        if (it is ServerException) {
            if (it.msg.isNotEmpty()) {
                it.msg.toast()
            }
        }
    }
}
