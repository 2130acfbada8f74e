/*
 * Holds integer server error codes for the party module and maps some of them to toast text for
 * the user. getToast looks up the string resource for a code and resolves it through
 * getStringGlobal, so callers get display text directly.
 */
package com.dorbetia.live.party.bean.result

import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * Party模块扩展的Errorcode
 */
object PartyErrorCode {
    /**
     * 无权限，通用
     */
    const val COMMON_PERMISSION_DENIED = 1014

    /**
     * 数据不合法
     */
    const val COMMON_DATA_ILLEGAL = 1007
    /**
     * 用户未绑定手机号
     */
    const val COMMON_MOBILE_NOT_BIND = 1023

    /**
     * 非房间成员
     */
    const val LIVE_PARTY_AUDIENCE_NOT_IN_ROON_ERROR = 6066

    /**
     * 麦位错误
     */
    const val LIVE_PARTY_SEAT_ERROR = 6065

    /**
     * 房间没有空麦
     */
    const val LIVE_PARTY_NO_SEAT_ERROR = 6067

    /**
     * 已经被邀请过了
     */
    const val LIVE_PARTY_HAS_INVITE_ERR = 6068

    /**
     * 已经申请过
     */
    const val LIVE_PARTY_HAS_APPLY_ERR = 6069

    /**
     * 邀请太频繁
     */
    const val LIVE_PARTY_INVITE_ERR = 6070

    /**
     * 申请太频繁
     */
    const val LIVE_PARTY_APPLY_ERR = 6071

    /**
     * 当前没有在麦位上
     */
    const val LIVE_PARTY_NOT_IN_SEAT_ERR = 6072

    /**
     * 用户已在麦位上
     */
    const val LIVE_PARTY_USER_ALREADY_ON_SEAT_ERR = 6073

    /**
     * 麦位设置不允许打开摄像头
     */
    const val LIVE_PARTY_SEAT_NOT_ALLOW_CAMERA_ERR = 6074

    /**
     * 麦位设置不允许打开声音
     */
    const val LIVE_PARTY_SEAT_NOT_ALLOW_MIC_ERR = 6075

    /**
     * 房间设置不允许打开摄像头
     */
    const val LIVE_PARTY_ROOM_NOT_ALLOW_CAMERA_ERR = 6076

    /**
     * 麦位被占用
     */
    const val LIVE_PARTY_SEAT_HAS_USED_ERR = 6079

    /**
     * Returns null for any code without a mapping, including the permission, data and
     * mobile-binding codes, so callers must handle a missing toast. For example, 6073 yields the
     * already-on-seat text, but 6066 yields null.
     */
    fun getToast(code: Int): String? {
        // Seven codes map to resource ids. 6076 (room camera) is mapped but 6074 (seat camera) is
        // not, so a seat-level camera refusal gets no toast.
        val resId = when(code) {
            LIVE_PARTY_USER_ALREADY_ON_SEAT_ERR -> R.string.live2_party_has_in_seat
            LIVE_PARTY_SEAT_HAS_USED_ERR -> R.string.live2_room_party_toast_seat_occupied
            LIVE_PARTY_SEAT_NOT_ALLOW_MIC_ERR -> R.string.live2_party_open_audio_error
            LIVE_PARTY_ROOM_NOT_ALLOW_CAMERA_ERR -> R.string.live2_party_open_camera_error_2
            LIVE_PARTY_NO_SEAT_ERROR -> R.string.live2_party_apply_error
            LIVE_PARTY_HAS_INVITE_ERR -> R.string.live2_party_has_invite_seat
            LIVE_PARTY_HAS_APPLY_ERR -> R.string.live2_party_has_apply_seat
            else -> null
        }
        // The safe call skips the string lookup for unmapped codes and returns null.
        return resId?.getStringGlobal()
    }
}
