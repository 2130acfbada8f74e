/*
 * Describes why a cover exposure ended, as an event string plus a room id and position, both of
 * which default to -1.
 */
package com.dorbetia.live.sa.bean

import androidx.annotation.StringDef

/**
 * 曝光结束事件
 */
data class ReportEvent(
        /**
         * 结束曝光事件，可以为空
         */
        @get:ReportEvent.Companion.REPORT_EVENT_STRING var event: String,

        /**
         * 房间id
         */
        var roomId: Int = -1,
        /**
         * 索引位置
         */
        var position:Int = -1) {
    companion object {
        @StringDef(REPORT_EVENT_CLICK, REPORT_EVENT_UN_KNOW,
                REPORT_EVENT_SLIP, REPORT_EVENT_UP_TAB,
                REPORT_EVENT_DOWN_TAB
                , REPORT_EVENT_JUMP_PAGE, REPORT_EVENT_INVALID_CLICK, REPORT_EVENT_REFRESH)
        @Retention(AnnotationRetention.SOURCE)
        annotation class REPORT_EVENT_STRING

        /**
         * 点击曝光事件
         */
        const val REPORT_EVENT_CLICK = "click"

        /**
         * 未知曝光事件
         */
        const val REPORT_EVENT_UN_KNOW = ""

        /**
         * 滑动触发曝光上报事件
         */
        const val REPORT_EVENT_SLIP = "slip"

        /**
         * 上切换tab触发曝光上报
         */
        const val REPORT_EVENT_UP_TAB = "up_tab"

        /**
         * 下切换tab触发曝光上报
         */
        const val REPORT_EVENT_DOWN_TAB = "down_tab"

        /**
         * 有效跳转页面触发曝光上报
         */
        const val REPORT_EVENT_JUMP_PAGE = "jump_page"

        /**
         * 无效跳转
         */
        const val REPORT_EVENT_INVALID_CLICK = "invalid_click"

        /**
         * 刷新页面,例如首页刷新
         */
        const val REPORT_EVENT_REFRESH = "refresh"

        /**
         * Ready-made instances that carry only an event string, so roomId and position stay at -1.
         */
        val UNKNOW = ReportEvent(REPORT_EVENT_UN_KNOW)
        val SLIP = ReportEvent(REPORT_EVENT_SLIP)
        val DOWN_TAB = ReportEvent(REPORT_EVENT_DOWN_TAB)
        val UP_TAB = ReportEvent(REPORT_EVENT_UP_TAB)
        val REFRESH = ReportEvent(REPORT_EVENT_REFRESH)
    }
}
