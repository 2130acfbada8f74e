/*
 * Wires a modify-intro request's states to handlers that never touch the live switch: results
 * toast, failed ones mark sensitive words in the edit text, and thrown errors just toast their
 * message.
 */
package com.dorbetia.live.push.activity

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.bean.modify.ModifyIntroResult

class IntroSensitiveObserver(private val onLoadingAction: (Boolean) -> Unit,
                             private val activity: PushIntroductionActivity
) : (BaseLiveData<ModifyIntroResult>.ListenerBuilder) -> Unit {
    override fun invoke(observe: BaseLiveData<ModifyIntroResult>.ListenerBuilder) {
        observe.run {
            onLoading(onLoadingAction)
            onSuccess(IntroSuccessToastCallback(activity))
            onError(IntroErrorToastCallback)
        }
    }
}
