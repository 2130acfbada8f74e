/*
 * Builds a new live data holder for the integer account binding result.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object BindAccountResultLiveDataFactory : Function0<BaseLiveData<Int>> {
    override fun invoke(): BaseLiveData<Int> = BaseLiveData()
}
