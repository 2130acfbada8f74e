/*
 * Suspends while emitting a new CDN publish-success event on the implementation's shared publish
 * event flow.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcPublishStreamEvent

class PublishCdnSuccessEmitter(
    private val impl: ZegoRtcImpl,
) {
    suspend operator fun invoke(){
        impl.publishStreamEventHelper.publishStreamEvent.emit(RtcPublishStreamEvent.PublishCdnSuccess())
    }
}
