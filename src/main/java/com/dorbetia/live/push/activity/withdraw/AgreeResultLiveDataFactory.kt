/*
 * Returns a new, empty live data holder for agreement results each time it is invoked.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.bean.withdraw.AgreeResult

internal object AgreeResultLiveDataFactory : Function0<BaseLiveData<AgreeResult>> {
    override fun invoke(): BaseLiveData<AgreeResult> = BaseLiveData()
}
