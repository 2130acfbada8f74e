/*
 * Wraps one stream's SDK callback as an integer event code plus string extras. When no name is
 * passed, the event name is built by joining the English and Chinese labels from the companion's
 * two lookups with a slash.
 */
package com.dorbetia.zego.bean

/**
 * SDK 回调内容封装
 */
data class LiveEvent(
    val streamID: String,
    val event: Int,
    val eventName: String = "${getEventName(event)}/${getEventNameCn(event)}",
    val extraInfo: Map<String, String>
) {
    companion object {
        /**
         * Unmatched codes return their decimal text. Codes 3 and 4 have no English label here, so
         * event 3 is named "3/重试推流".
         */
        fun getEventName(event: Int): String {
            return when (event) {
                1 -> "Play_BeginRetry"
                2 -> "Play_RetrySuccess"
                5 -> "Play_TempDisconnected"
                6 -> "Publish_TempDisconnected"
                7 -> "Play_VideoBreak"
                8 -> "Play_VideoBreakEnd"
                9 -> "Play_AudioBreak"
                10 -> "Play_AudioBreakEnd"
                11 -> "PublishInfo_RegisterFailed"
                12 -> "PublishInfo_RegisterSuccess"
                13 -> "Play_VideoBreakCancel"
                14 -> "Play_AudioBreakCancel"
                else -> "$event"
            }
        }

        /**
         * Labels only codes 1 to 12, and unmatched codes give an empty string. Event 13 is
         * therefore named "Play_VideoBreakCancel/", ending in a slash.
         */
        fun getEventNameCn(event: Int): String {
            return when (event) {
                1 -> "重试拉流"
                2 -> "重试拉流成功"
                3 -> "重试推流"
                4 -> "重试推流成功"
                5 -> "拉流临时中断"
                6 -> "推流临时中断"
                7 -> "视频卡顿开始"
                8 -> "视频卡顿结束"
                9 -> "音频卡顿开始"
                10 -> "音频卡顿结束"
                11 -> "注册推流信息失败"
                12 -> "注册推流信息成功"
                else -> ""
            }
        }
    }
}
