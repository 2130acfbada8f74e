/*
 * Turns push and pull stream event codes into readable names: getEventName gives English names for
 * both groups, and getEventNameCn gives Chinese names for the publish group only. Neither function
 * keeps state, and any code it does not know is returned as its decimal text.
 */
package com.dorbetia.push.bean

class StreamEvent {

    companion object {

        /**
         * 推流和拉流事件说明
         * ```
         * 100 推流开始
         * 101 推流成功
         * 102 推流失败
         * 103 重试推流开始
         * 104 重试推流成功
         * 105 重试推流失败
         * 106 推流结束
         * 200 拉流开始
         * 201 拉流成功
         * 202 拉流失败
         * 203 重试拉流开始
         * 204 重试拉流成功
         * 205 重试拉流失败
         * 206 拉流结束
         * ```
         * />
         */

        /**
         * 根据eventId获取事件名称
         */
        fun getEventName(event: Int): String {
            // The codes come in two blocks of seven: 100–106 are publish events and 200–206 are
            // play events. The same step in each block has the same last digit, so 102 gives
            // "PublishFail" and 202 gives "PlayFail".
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
         * Only the publish block 100–106 has Chinese names here. Every other code, the play codes
         * 200–206 included, takes the else branch, so 201 returns "201" and not a Chinese label.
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
