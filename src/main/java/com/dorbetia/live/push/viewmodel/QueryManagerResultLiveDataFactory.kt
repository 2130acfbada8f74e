/*
 * Supplies a new live data for QueryManagerResult values, one instance per invoke.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.push.bean.manager.QueryManagerResult

internal object QueryManagerResultLiveDataFactory : () -> RxLiveData<QueryManagerResult> {

    override fun invoke(): RxLiveData<QueryManagerResult> {
        return RxLiveData()
    }
}
