/*
 * Supplies a new live data that ModifyCategoryObserver sets to true when a category change is
 * done.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object ModifyCategoryLiveDataFactory : () -> RxLiveData<Boolean> {
    override fun invoke(): RxLiveData<Boolean> = RxLiveData()
}
