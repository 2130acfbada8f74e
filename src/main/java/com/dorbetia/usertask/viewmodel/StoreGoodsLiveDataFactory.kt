/*
 * Acts as a no-argument function yielding a fresh, empty RxLiveData for StoreGoodsMsg on every
 * call.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.StoreGoodsMsg

object StoreGoodsLiveDataFactory: () -> RxLiveData<StoreGoodsMsg>  {
    override fun invoke(): RxLiveData<StoreGoodsMsg> {
        return RxLiveData()
    }
}
