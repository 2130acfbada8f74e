/*
 * Records an audio page view and may then add a first-time AudioView event. The work runs on an IO
 * coroutine, and the caller gets the Job. It reads the stored first-event record and sends the
 * view tracking event in every case. It adds the simple event only when no fail reason was given
 * and the record reports a pending first event.
 */
package com.dorbetia.music.sa

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.ILiveBaseService
import com.dorbetia.live.bean.event.FirstEventKeyEnum
import com.dorbetia.live.bean.event.SimpleEventItem
import com.dorbetia.live.bean.event.anyFirst
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.music.dao.MusicDAO
import kotlinx.coroutines.Job

object AudioViewEventCase {
    private const val TAG = "AudioViewEventCase"

    private val dao: MusicDAO by lazy {
        MusicDAO
    }

    fun audioView(
        audioId: Int?,
        url: String,
        action: AudioAction?,
        source: String,
        bundleKv: HomeBundleKV?,
        failReason: String? = null,
    ): Job {
        return AppScope.launchIO {
            // Read before tracking; a null record means the simple event is never added.
            val firstEvent = dao.getAudioPageFirstEvent()
            MusicSaUtils.audioView(
                audioId = audioId,
                url = url,
                action = action,
                source = source,
                bundleKv = bundleKv,
                failReason = failReason,
            )
            L.d(TAG, "audioView: firstEvent=$firstEvent, anyFirst=${firstEvent?.anyFirst()}, failReason=$failReason")
            // An empty fail reason counts as success here, the same as null.
            if (failReason.isNullOrEmpty() && firstEvent != null && firstEvent.anyFirst()) {
                // If no ILiveBaseService is registered, the safe call skips the event quietly.
                ServiceProviders.getService(ILiveBaseService::class.java)
                    ?.addEvent2Simple(
                        listOf(SimpleEventItem(FirstEventKeyEnum.AudioView.value))
                    )
            }
        }
    }
}
