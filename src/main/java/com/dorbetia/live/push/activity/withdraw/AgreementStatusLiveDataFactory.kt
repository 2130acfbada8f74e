/*
 * Creates a new live data holder that carries the boolean agreement status.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData

internal object AgreementStatusLiveDataFactory : Function0<BaseLiveData<Boolean>> {
    override fun invoke(): BaseLiveData<Boolean> = BaseLiveData<Boolean>()
}
