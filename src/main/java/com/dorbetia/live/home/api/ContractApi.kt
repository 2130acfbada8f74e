/*
 * Declares one suspending Retrofit GET whose result is a list of LiveContract, tagged ListData
 * with "items".
 */
package com.dorbetia.live.home.api

import com.dorbetia.live.home.bean.LiveContract

import retrofit2.http.GET
import retrofit2.live.http.ListData

interface ContractApi {

    /**
     * 获取签约的列表
     */
    @GET("/api/live_contract/query/")
    @ListData("items")
    suspend fun getContractList(): List<LiveContract>

}
