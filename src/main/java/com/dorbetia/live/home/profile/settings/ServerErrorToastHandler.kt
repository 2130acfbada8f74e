/*
 * Shows a short toast for a server error that carries a toast message; other throwables and null
 * or empty messages are ignored.
 */
package com.dorbetia.live.home.profile.settings

import com.dorbetia.live.base.Toasty
import com.dorbetia.live.base.utils.http.ServerException

internal object ServerErrorToastHandler : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        if (t is ServerException) {
            val message = t.toast
            if (!message.isNullOrEmpty()) {
                Toasty.showShort(message)
            }
        }
    }
}
