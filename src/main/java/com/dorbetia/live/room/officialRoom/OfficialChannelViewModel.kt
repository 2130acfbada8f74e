/*
 * Fetches official channel info through launchIO and passes a successful result to
 * OfficialChannelManager. Error results and thrown exceptions are posted to errorLiveData, and
 * requesting marks a call in flight.
 */
package com.dorbetia.live.room.officialRoom

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.Network

class OfficialChannelViewModel : ZpViewModel() {

    @Volatile
    var requesting = false
    val errorLiveData = ZpLiveData<Throwable>()

    private val api by lazy { Network.proxy(OfficialChannelApi::class.java) }

    fun getOfficialChannelInfo() {
        // Set before launching. The last lambda clears it, and @Volatile lets other threads see
        // both writes.
        requesting = true
        launchIO(
            {
                when (val result = api.getOfficialChannelInfo().toZpResult()) {
                    is ZpResult.Success -> {
                        OfficialChannelManager.handleOfficialChannelInfo(result.data)
                    }
                    else -> {
                        errorLiveData.postValue((result as ZpResult.Error).exception)
                    }
                }
            },
            { e -> errorLiveData.postValue(e) },
            { requesting = false }
        )
    }
}
