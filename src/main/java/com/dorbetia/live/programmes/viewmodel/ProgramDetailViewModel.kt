/*
 * Loads a programme album's show data through the ProgrammesApi proxy and exposes it as LiveData,
 * with a separate status stream for loading, success, error and offline states. getShow drives
 * both streams, and its status posts are optional so a refresh can reload silently. Requests run
 * on the IO dispatcher inside viewModelScope, which is why values are sent with postValue.
 */
package com.dorbetia.live.programmes.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.network.client.safeApiCall
import com.dorbetia.live.base.viewmodel.status.StatusEvent
import com.dorbetia.live.programmes.api.ProgrammesApi
import com.dorbetia.live.programmes.bean.LiveAlbumGetShowMsgRsp
import com.dorbetia.live.programmes.bean.ModuleItem
import com.dorbetia.network.Network
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgramDetailViewModel: AbsViewModel() {
    private val services = Network.proxy(ProgrammesApi::class.java)

    val showLiveData: BaseLiveData<LiveAlbumGetShowMsgRsp> by lazy {
        BaseLiveData<LiveAlbumGetShowMsgRsp>()
    }

    val scheduleLiveData: BaseLiveData<ModuleItem> by lazy {
        BaseLiveData<ModuleItem>()
    }

    fun getShow(albumId: Int, postStatus: Boolean = true) {
        // Connectivity is checked only when status is reported; a silent refresh goes straight to
        // the request, and a failure there posts nothing.
        if (postStatus && !NetworkUtils.isConnected()) {
            postNetError()
            return
        }
        if (postStatus) {
            postLoading()
        }
        launchIOPrintingError {
            val result = safeApiCall {
                services.getShow(albumId)
            }
            // On failure showLiveData keeps its previous value, and only the status stream hears
            // of the error.
            if (result.success) {
                if (postStatus) {
                    postSuccess()
                }
                showLiveData.postValue(result.data)
            } else {
                if (postStatus) {
                    postError()
                }
            }
        }
    }

    fun refreshLiveShowList(albumId: Int) {
        getShow(albumId, false)
    }

    /**
     * Exceptions thrown by block are printed and swallowed, so no status event is posted for them.
     */
    private fun launchIOPrintingError(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val statusLiveData = MutableLiveData<StatusEvent>()


    private fun postLoading() {
        statusLiveData.postValue(StatusEvent.LOADING)
    }

    private fun postSuccess() {
        statusLiveData.postValue(StatusEvent.SUCCESS)
    }

    private fun postError() {
        statusLiveData.postValue(StatusEvent.ERROR)
    }

    private fun postNetError() {
        statusLiveData.postValue(StatusEvent.NetError)
    }
}
