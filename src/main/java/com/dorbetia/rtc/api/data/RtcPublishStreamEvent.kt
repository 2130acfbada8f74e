/*
 * Closed set of publish outcomes, so a when over it can be exhaustive without else.
 */
package com.dorbetia.rtc.api.data

sealed class RtcPublishStreamEvent {

    /**
     * These classes have no fields, so their instances compare by identity, not by type.
     */
    class Retrying: RtcPublishStreamEvent()

    class Success: RtcPublishStreamEvent()

    /**
     * 推流转CDN成功
     */
    class PublishCdnSuccess: RtcPublishStreamEvent()

    /**
     * 推流转CDN失败
     *
     * @param errorCode 错误码
     */
    data class PublishCdnFailure(val errorCode: Int): RtcPublishStreamEvent()

    data class Failure(
        val extraInfo: String?
    ): RtcPublishStreamEvent()
}
