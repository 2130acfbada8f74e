/*
 * Creates an empty BaseLiveData holding salary status; each invoke returns a new instance.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.bean.profit.SalaryStatus

internal object SalaryStatusLiveDataInit : () -> BaseLiveData<SalaryStatus> {
    override fun invoke(): BaseLiveData<SalaryStatus> {
        return BaseLiveData()
    }
}
