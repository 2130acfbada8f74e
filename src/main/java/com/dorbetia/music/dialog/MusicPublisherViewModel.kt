/*
 * Loads an audio item's publish accounts through AudioApi into publishLiveData, whose loading and
 * error channels report each request. refreshPublish replaces the held list, while changeFollowed
 * edits whatever list is held without a new request.
 */
package com.dorbetia.music.dialog

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioPublishAccountItem

class MusicPublisherViewModel : ZpViewModel() {

    val publishLiveData by lazy { ZpLiveData<List<AudioPublishAccountItem>>() }
    val api: AudioApi by lazy { Network.proxy(AudioApi::class.java) }

    /**
     * Posts loading true, then false after the call whatever its result; a success replaces the
     * list with publishAccounts, and an error posts its exception and keeps the old list.
     */
    fun refreshPublish(audioId: Int) {
        launchUI(
            publishLiveData.errorLiveData
        ) {
            publishLiveData.loadingLiveData.postValue(true)
            val result = safeApiCall {
                api.audioQueryPublishAccounts(audioId).toZpResult()
            }
            if (result is ZpResult.Success) {
                publishLiveData.postValue(result.data.publishAccounts)
            } else if (result is ZpResult.Error) {
                publishLiveData.errorLiveData.postValue(result.exception)
            }
            publishLiveData.loadingLiveData.postValue(false)
        }
    }

    /**
     * Toggles isFollowed on the first item with this id in a copy of the list and posts the copy,
     * so "b" going from false to true changes only "b"; with no match or no list held, nothing is
     * posted.
     */
    fun changeFollowed(id: String) {
        val list = (publishLiveData.value?.toMutableList() ?: mutableListOf())
        val index = list.indexOfFirst { it.id == id }
        if (index >= 0 && index < list.size) {
            list[index] = list[index].let {
                it.copy(isFollowed = !it.isFollowed)
            }
            publishLiveData.postValue(list)
        }
    }
}
