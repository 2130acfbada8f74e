/*
 * Returns an observer whose onNext ignores the result, leaving only the base RxObserver behaviour.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

fun LivePushViewModel.modifyPushSettingsObserver(): RxObserver<NoneRsp> =
    object : RxObserver<NoneRsp>() {
        override fun onNext(t: NoneRsp) {}
    }
