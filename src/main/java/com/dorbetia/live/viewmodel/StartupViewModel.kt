/*
 * Startup calls are made here through StartupApi, and their results are published to observers.
 * liveStartup posts the result and records in StartupDAO that the request ran. liveStartupPopups
 * posts popups and forwards failures to popupsLiveData.errorLiveData. callback sends a request
 * whose result is not exposed.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.StartupApi
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.startup.StartupPopups
import com.dorbetia.live.bean.startup.StartupResult
import com.dorbetia.live.dao.StartupDAO
import com.dorbetia.network.Network

class StartupViewModel : RxViewModel() {
    private val startupApi: StartupApi by lazy { Network.proxy(StartupApi::class.java) }
    internal val startupDAO by lazy { StartupDAO() }

    val startupLiveData by lazy { RxLiveData<StartupResult>() }
    val popupsLiveData by lazy { RxLiveData<StartupPopups>() }

    fun liveStartup() {
        startupApi.liveStartup().subscribe(object : RxObserver<StartupResult>() {
            override fun onNext(ret: StartupResult) {
                startupLiveData.postValue(ret)
                // The flag is set only inside onNext, so a failed request leaves it unchanged.
                startupDAO.setStartupApiRequested(true)
            }
        })
    }

    fun liveStartupPopups() {
        startupApi.liveStartupPopups().subscribe(object : RxObserver<StartupPopups>() {
            override fun onNext(popups: StartupPopups) {
                popupsLiveData.postValue(popups)
            }

            override fun onError(e: Throwable) {
                // super.onError runs first so the base observer's error handling still applies
                // before the error is forwarded.
                super.onError(e)
                popupsLiveData.errorLiveData.postValue(e)
            }
        })
    }

    fun callback(url: String) {
        // No LiveData receives this result; FullRxObserver is used as is, with nothing overridden.
        startupApi.callback(url).subscribe(FullRxObserver())
    }

}
