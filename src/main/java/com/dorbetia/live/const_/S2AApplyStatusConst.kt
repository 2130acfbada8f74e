/*
 * Integer codes for link-up request states: audience-initiated values start at 1, and
 * streamer-initiated values start at 11.
 */
package com.dorbetia.live.const_

object S2AApplyStatusConst {
    const val S2AApplyStatus_Audience_Apply = 1         //观众申连
    const val S2AApplyStatus_Audience_Cancel = 2        //观众取消申连
    const val S2AApplyStatus_Refuce_Audience = 3        //主播拒绝--观众
    /**
     * Uses 13, from the streamer range, though it is listed among the audience codes.
     */
    const val S2AApplyStatus_Refuce_Streamer = 13       //主播拒绝--主播
    const val S2AApplyStatus_Streamer_Apply = 11        //主播邀请观众
    const val S2AApplyStatus_Streamer_Cancel = 12       //主播取消邀请
    const val S2AApplyStatus_Streamer_Timeout = 14      //主播邀请观众超时/观众不存在
}
