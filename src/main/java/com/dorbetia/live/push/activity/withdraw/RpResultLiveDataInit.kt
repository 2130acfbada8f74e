/*
 * Supplies a new, empty BaseLiveData for the verification token result.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object RpResultLiveDataInit : () -> BaseLiveData<String> {
    override fun invoke(): BaseLiveData<String> {
        return BaseLiveData()
    }
}
