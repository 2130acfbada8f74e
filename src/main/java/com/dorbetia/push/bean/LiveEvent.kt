/*
 * Maps the integer live-player and publish event codes to readable English names for logs or
 * display.
 */
package com.dorbetia.push.bean

class LiveEvent {
    companion object {

        /**
         * 根据eventId获取事件名称
         */
        fun getEventName(event: Int): String {
            // Only the listed codes get names; any other value, including the unlisted 3 and 4,
            // falls to the else branch and comes back as its decimal text, so getEventName(3)
            // returns "3".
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

    }
}
