package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

/**
 * 底部图标
 * Holds bottom icon state; muteLiveData carries the mute flag.
 */
class BottomIconViewModel {
    /**
     * Plain holder, not a view model; whoever creates it owns its lifetime.
     */
    val muteLiveData = RxLiveData<Boolean>()
}
