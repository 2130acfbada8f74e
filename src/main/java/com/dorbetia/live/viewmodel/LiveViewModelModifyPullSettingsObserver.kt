/*
 * Applies the chosen definition level locally only after the server accepts the pull-settings
 * change. On failure it logs the level and leaves the local level untouched. The level is fixed
 * when the observer is built, so each request needs its own observer.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.utils.definition.DefinitionUtils

class LiveViewModelModifyPullSettingsObserver(
    private val viewModel: LiveViewModel,
    private val level: DefinitionLevel
) : RxViewModel.RxObserver<NoneRsp>() {
    override fun onNext(t: NoneRsp) {
        DefinitionUtils.setLevel(level, "modifyPullSettings")
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        PushNetworkLogger.log("setLevel:${level.value}, modifyPullSettings error")
    }
}
