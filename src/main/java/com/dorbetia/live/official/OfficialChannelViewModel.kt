/*
 * Fetches the official channel info once per call and hands the result to the channel manager on
 * the main thread. It keeps a volatile in-flight flag that is set before the request and cleared
 * when the request succeeds or fails.
 */
package com.dorbetia.live.official

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.official.bean.OfficialChannelInfo
import com.blankj.utilcode.util.ThreadUtils

class OfficialChannelViewModel : RxViewModel() {
    /**
     * Set at request start and cleared in both callbacks; volatile because those callbacks are not
     * assumed to run on the thread that started the request.
     */
    @Volatile
    var requesting: Boolean = false
    val errorLiveData = RxLiveData<Throwable>()

    fun getOfficialChannelInfo() {
        requesting = true
        ZvodRetrofit().proxy(OfficialChannelApi::class.java)
            .getOfficialChannelInfo()
            .subscribe(object : RxObserver<OfficialChannelInfo>(errorLiveData) {
                override fun onNext(t: OfficialChannelInfo) {
                    requesting = false
                    // The result crosses to the main looper before the manager sees it, since
                    // onNext's thread is not pinned to main.
                    ThreadUtils.getMainHandler().post {
                        OfficialChannelManager.handleOfficialChannelInfo(t)
                    }
                }

                override fun onError(e: Throwable) {
                    // Cleared before delegating so the flag is already false by the time the error
                    // is reported onward.
                    requesting = false
                    super.onError(e)
                }
            })
    }

}
