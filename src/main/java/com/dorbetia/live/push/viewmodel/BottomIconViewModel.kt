package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

/**
 * Holds bottom icon state; muteLiveData carries the mute flag.
 */
class BottomIconViewModel {
    val muteLiveData = RxLiveData<Boolean>()
}
