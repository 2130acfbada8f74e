/*
 * Wires a modify-intro request's loading, success and error states to handlers, where both a
 * reported failure and a thrown error revert the live switch.
 */
package com.dorbetia.live.push.activity

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.bean.modify.ModifyIntroResult

class IntroObserver(private val onLoadingAction: (Boolean) -> Unit,
                    private val activity: PushIntroductionActivity
) : (BaseLiveData<ModifyIntroResult>.ListenerBuilder) -> Unit {
    override fun invoke(observeState: BaseLiveData<ModifyIntroResult>.ListenerBuilder) {
        observeState.run {
            onLoading(onLoadingAction)
            onSuccess(IntroSuccessCallback(activity))
            onError(IntroErrorCallback(activity))
        }
    }

    companion object {
        fun openFail(activity: PushIntroductionActivity) {
            // Inverts the switch's current check state, so a second call would undo the revert.
            activity.binding.liveSwitch.setCheck(!activity.binding.liveSwitch.isChecked)
        }
    }
}
