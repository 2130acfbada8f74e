/*
 * Toasts a failure's message without touching the live switch state.
 */
package com.dorbetia.live.push.activity

import com.dorbetia.live.base.utils.toast

object IntroErrorToastCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        toast(it.message)
    }
}
