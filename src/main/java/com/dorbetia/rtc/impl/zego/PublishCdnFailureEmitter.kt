/*
 * Suspends while emitting a CDN publish-failure event that carries the error code on the
 * implementation's shared publish event flow.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcPublishStreamEvent

class PublishCdnFailureEmitter(
    private val impl: ZegoRtcImpl,
    private val errorCode: Int,
) {
    suspend operator fun invoke(){
        impl.publishStreamEventHelper.publishStreamEvent.emit(RtcPublishStreamEvent.PublishCdnFailure(errorCode))
    }
}
