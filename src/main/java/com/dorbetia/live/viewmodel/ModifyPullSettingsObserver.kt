/*
 * Observer for a pull-settings change request that works only by side effects; nothing is posted
 * to any LiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.utils.definition.DefinitionUtils

fun LiveViewModel.modifyPullSettingsObserver(
    level: DefinitionLevel
): RxViewModel.RxObserver<NoneRsp> {
    return object : RxObserver<NoneRsp>() {

        override fun onNext(t: NoneRsp) {
            // The definition level is applied only after the request succeeds, so a failed request
            // leaves the current level unchanged.
            DefinitionUtils.setLevel(level, "modifyPullSettings")
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // On failure the level value is logged instead of applied.
            PushNetworkLogger.log("setLevel:${level.value}, modifyPullSettings error")
        }
    }
}
