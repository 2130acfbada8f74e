/*
 * Reverts the live switch when the server reports failure.
 */
package com.dorbetia.live.push.activity

import com.dorbetia.live.push.bean.modify.ModifyIntroResult

class IntroSuccessCallback(private val activity: PushIntroductionActivity) : (ModifyIntroResult) -> Unit {
    override fun invoke(it: ModifyIntroResult) {
        if (!it.success) {
            // 操作失败，还原开关状态
            IntroObserver.openFail(activity)
        }
        // Runs for both outcomes and after any revert of the switch.
        activity.updateEnableView()
    }
}
