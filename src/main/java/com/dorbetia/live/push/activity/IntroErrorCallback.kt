/*
 * Shows the error message, then flips the live switch back through IntroObserver.openFail.
 */
package com.dorbetia.live.push.activity

import com.dorbetia.live.base.utils.toast

class IntroErrorCallback(private val activity: PushIntroductionActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        toast(it.message)
        // 操作失败，还原开关状态
        IntroObserver.openFail(activity)
    }
}
