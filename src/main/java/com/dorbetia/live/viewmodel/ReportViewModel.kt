/*
 * Loads the offence types a user may report, and submits a report. Each call runs in a coroutine
 * on Dispatchers.IO inside viewModelScope, wrapped by safeApiCallLoading on its own LiveData.
 * Success posts the payload to that LiveData and Error posts the exception to its errorLiveData.
 * Both calls share the one sysApi proxy.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.network.Network
import com.dorbetia.network.api.ReportOffenceType
import com.dorbetia.network.api.SysApi
import com.dorbetia.network.api.UserTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportViewModel : ZpViewModel() {

    /**
     * Receives only the items list from the response, not the whole response object.
     */
    var supportReportTypesLiveData = ZpLiveData<List<ReportOffenceType>>()

    fun getSupportReportTypes() {

        // The work runs off the main thread, so the results go out through postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = supportReportTypesLiveData.safeApiCallLoading {
                sysApi.sysReportOffenceTypes().toZpResult()
            }) {
                is ZpResult.Success -> supportReportTypesLiveData.postValue(result.data.items)
                is ZpResult.Error -> supportReportTypesLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * On success this posts the ZpEmpty payload, so observers learn only that the report went
     * through.
     */
    var reportUserLiveData = ZpLiveData<ZpEmpty>()

    fun report(
        target: String,
        type: Int,
        where: String,
        contact: String,
        reason: String,
        images: List<String>,
        userType: UserType
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = reportUserLiveData.safeApiCallLoading {
                // The numeric type goes to offenceType and the free text to reason.
                sysApi.sysReportOffence(
                    contactInfo = contact,
                    fromWhere = where,
                    images = images,
                    offenceType = type,
                    reason = reason,
                    target = target,
                    userType = when (userType) {
                        // This when is an expression over an enum, so it must cover every
                        // UserType; a new constant will not compile until it is mapped here.
                        UserType.LIVE -> UserTypeEnum.LIVE
                        UserType.WEIBO -> UserTypeEnum.WEIBO
                    }
                ).toZpResult()
            }) {
                is ZpResult.Success -> reportUserLiveData.postValue(result.data)
                is ZpResult.Error -> reportUserLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * Built on first access by either call and then reused.
     */
    private val sysApi by lazy { Network.proxyKt(SysApi::class.java) }
}
