/*
 * Error callback that hides the fragment's loading state. It toasts the message only for a
 * ServerException with a non-empty msg; other errors show nothing.
 */
package com.dorbetia.live.home.profile

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast

internal class WeiboSettingsErrorToastAction(private val fragment: WeiboSettingFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.hideLoading()
        if (error is ServerException) {
            if (error.msg.isNotEmpty()) {
                error.msg.toast()
            }
        }
    }
}
