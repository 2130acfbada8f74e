/*
 * Loads the audio labels for a scene and saves a chosen set of label ids, exposing results through
 * two lazily created live data holders. loadMusicTag posts the server response to
 * musicTagLiveData. setTag passes setMusicTagLiveData's error channel to launchIO and, on success,
 * signals the home music list to refresh before posting true to setMusicTagLiveData.
 */
package com.dorbetia.music.tag

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.onSuccess
import com.dorbetia.common.network.ext.onServerException
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioLabelSceneEnum
import com.dorbetia.network.api.AudioLabelsRspMsg

class MusicTagViewModel : ZpViewModel() {

    private var api: AudioApi = Network.proxy(AudioApi::class.java)

    val musicTagLiveData: ZpLiveData<AudioLabelsRspMsg> by lazy {
        ZpLiveData()
    }

    val setMusicTagLiveData: ZpLiveData<Any> by lazy {
        ZpLiveData()
    }

    fun loadMusicTag(scene: AudioLabelSceneEnum) {
        launchIO {
            api.audioLabels(scene).run {
                onSuccess {
                    musicTagLiveData.postValue(it)
                }
                // Server errors are ignored here
                onServerException {

                }
            }
        }
    }

    fun setTag(ids: List<Int>) {
        launchIO(errorLiveData = setMusicTagLiveData.errorLiveData) {
            api.audioSetLabels(ids).run {
                onSuccess {
                    // The home list refresh is posted before the result, so anything watching the
                    // home list hears of the change no later than the screen that saved it.
                    MusicTagHelper.homeMusicListRefreshLiveData.postValue(true)
                    setMusicTagLiveData.postValue(true)
                }
            }
        }
    }
}
