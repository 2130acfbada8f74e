/*
 * Fetches a compliance gather result for a chosen type and period through the account API and
 * exposes it to observers as live data.
 */
package com.dorbetia.live.home.profile.settings

import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.network.Network
import com.dorbetia.setting.api.AccountApi
import com.dorbetia.setting.bean.account.ComplianceGatherResult

class PersonalInfoCollectViewModel : AbsViewModel() {

    /**
     * The proxy is created on the first query, not when the view model is constructed.
     */
    private val accountApi by lazy { Network.proxy(AccountApi::class.java) }
    val complianceGatherLiveData: BaseLiveData<ComplianceGatherResult> by lazy {
        BaseLiveData()
    }

    fun queryComplianceGather(
        type: ComplianceGatherTypeEnum,
        period: ComplianceGatherPeriodEnum
    ) {
        postWithLoadingResult(complianceGatherLiveData,this) {
            // Only the enum ids are sent to the API, not the enums themselves.
            accountApi.queryComplianceGather(type.id, period.id)
        }
    }
}
