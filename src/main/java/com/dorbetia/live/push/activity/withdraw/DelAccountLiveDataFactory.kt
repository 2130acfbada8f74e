/*
 * Creates a new live data holder that reports the ids of deleted account bindings.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object DelAccountLiveDataFactory : Function0<BaseLiveData<Int>> {
    override fun invoke(): BaseLiveData<Int> = BaseLiveData()
}
