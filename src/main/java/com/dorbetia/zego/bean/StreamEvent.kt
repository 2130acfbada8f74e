/*
 * Wraps a stream publish or play callback as a code plus string extras. The default name is built
 * from two companion lookups: publish codes run from 100 to 106 and play codes from 200 to 206.
 */
package com.dorbetia.zego.bean

/**
 * SDK 回调内容封装
 */
data class StreamEvent(
    val streamID: String,
    val event: Int,
    val eventName: String = "${getEventName(event)}/${getEventNameCn(event)}",
    val extraInfo: Map<String, String>,
) {
    companion object {
        /**
         * Unmatched codes fall back to their decimal text, so 300 gives "300".
         */
        fun getEventName(event: Int): String {
            return when (event) {
                100 -> "PublishStart"
                101 -> "PublishSuccess"
                102 -> "PublishFail"
                103 -> "RetryPublishStart"
                104 -> "RetryPublishSuccess"
                105 -> "RetryPublishFail"
                106 -> "PublishEnd"
                200 -> "PlayStart"
                201 -> "PlaySuccess"
                202 -> "PlayFail"
                203 -> "RetryPlayStart"
                204 -> "RetryPlaySuccess"
                205 -> "RetryPlayFail"
                206 -> "PlayEnd"

                else -> "$event"
            }
        }

        /**
         * Only publish codes 100 to 106 have Chinese labels. Play codes fall back to the number,
         * so 201 is named "PlaySuccess/201".
         */
        fun getEventNameCn(event: Int): String {
            return when (event) {
                100 -> "推流开始"
                101 -> "推流成功"
                102 -> "推流失败"
                103 -> "重试推流开始"
                104 -> "重试推流成功"
                105 -> "重试推流失败"
                106 -> "推流结束"
                else -> "$event"
            }
        }
    }
}
