/*
 * Reacts to RTC publish stream events for the camera push fragment by toggling its retry layout,
 * recording a successful push and clearing the room on either kind of failure.
 */
package com.dorbetia.live.push.fragment

import android.view.View
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PublishStreamCollector(private val fragment: CameraLivePushFragment) :
    FlowCollector<RtcPublishStreamEvent> {
    override suspend fun emit(value: RtcPublishStreamEvent) {
        when (value) {
            is RtcPublishStreamEvent.Success -> {
                fragment.binding.layoutPublishRetry.visibility = View.GONE
            }
            is RtcPublishStreamEvent.Retrying -> {
                // The retry layout appears only once isPublishStart is true, which the CDN success
                // branch below sets, so retries before that stay hidden.
                if (fragment.isPublishStart) {
                    fragment.binding.layoutPublishRetry.visibility = View.VISIBLE
                }
            }
            is RtcPublishStreamEvent.Failure -> {
                // A publish failure hides the retry layout before clearing the room, so no retry
                // indicator remains after teardown.
                fragment.binding.layoutPublishRetry.visibility = View.GONE
                fragment.clearRoom()
                Toasty.showShort("推流失败")
            }
            is RtcPublishStreamEvent.PublishCdnSuccess -> {
                // A roomId of 0 skips the update, leaving isPublishStart and the cached push
                // status unchanged even though the CDN reported success.
                if (fragment.roomId != 0) {
                    fragment.isPublishStart = true
                    PushStatusCache.pushStatus = PushStatusEnum.PUSH_SUCCESS
                }
            }
            is RtcPublishStreamEvent.PublishCdnFailure -> {
                // A CDN relay failure clears the room but leaves the retry layout's visibility as
                // it was.
                fragment.clearRoom()
                Toasty.showShort("转推失败")
            }
        }
    }
}
