package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

class HideFansListObserver1 : RxViewModel.RxObserver<Int>() {
    /**
     * Only the cached user changes; no LiveData is notified, success or failure.
     */
    override fun onNext(t: Int) {
        DataJavaModule.getUserInfo().permissions = t
    }
}
