/*
 * Loads the contract list through the ContractApi proxy by handing this view model and a fetch
 * lambda to postWithLoadingResult, which posts into contractLiveData.
 */
package com.dorbetia.live.home.viewmodel

import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.live.home.api.ContractApi
import com.dorbetia.live.home.bean.LiveContract
import com.dorbetia.network.Network

/**
 * 合约
 */
class ContractViewModel : AbsViewModel() {
    private val api = Network.proxy(ContractApi::class.java)

    /**
     * Created on first access.
     */
    val contractLiveData: BaseLiveData<List<LiveContract>> by lazy {
        BaseLiveData()
    }

    /**
     * Each call runs the fetch again, and postWithLoadingResult invokes the lambda to get the
     * list.
     */
    fun getContractList() {
        contractLiveData.postWithLoadingResult(this) {
            api.getContractList()
        }
    }
}
