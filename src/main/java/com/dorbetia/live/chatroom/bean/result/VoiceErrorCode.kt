/*
 * Holds the numeric error codes returned for voice-room seat, invite, apply and gift actions, and
 * turns a few of them into localized toast text. Callers that receive a code pass it to getToast;
 * a null result means no toast text exists for that code.
 */
package com.dorbetia.live.chatroom.bean.result

import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

object VoiceErrorCode {
    /**
     * The values run consecutively from 6139 through 6167; after that, the last constant jumps to
     * 6172.
     */
    const val LIVE_VOICE_SEAT_ERROR = 6139
    const val LIVE_VOICE_AUDIENCE_NOT_IN_ROON_ERROR = 6140
    const val LIVE_VOICE_NO_SEAT_ERROR = 6141
    const val LIVE_VOICE_HAS_INVITE_ERR = 6142
    const val LIVE_VOICE_HAS_APPLY_ERR = 6143
    const val LIVE_VOICE_INVITE_ERR = 6144
    const val LIVE_VOICE_APPLY_ERR = 6145
    const val LIVE_VOICE_NOT_IN_SEAT_ERR = 6146
    const val LIVE_VOICE_USER_ALREADY_ON_SEAT_ERR = 6147
    const val LIVE_VOICE_SEAT_NOT_ALLOW_CAMERA_ERR = 6148
    const val LIVE_VOICE_SEAT_NOT_ALLOW_MIC_ERR = 6149
    const val LIVE_VOICE_ROOM_NOT_ALLOW_CAMERA_ERR = 6150
    const val LIVE_VOICE_SEAT_FORBIDDEN_ERR = 6151
    const val LIVE_IS_VOICE_ROOM_LIVING = 6152
    const val LIVE_VOICE_SEAT_HAS_USED_ERR = 6153
    const val LIVE_VOICE_VERSION_ERR = 6154
    const val LIVE_VOICE_INVITE_VERSION_ERR = 6155
    const val LIVE_VOICE_INVITE_FAIL_ERR = 6156
    const val LIVE_VOICE_NOT_SUPPORT_MULTI_ROOM = 6157
    const val LIVE_VOICE_AUDIENCE_ON_OTHER_ROOM = 6158

    // 先挂麦再上麦
    const val LIVE_VOICE_APPLY_ERR_IS_LIVING = 6159
    const val LIVE_VOICE_INVITE_ERR_IS_LIVING = 6160

    // 已经停播
    const val LIVE_VOICE_HAD_STOPPED = 6161

    // 没有开播
    const val LIVE_VOICE_NOT_LIVING = 6162

    // 接收礼物失败
    const val LIVE_VOICE_NOT_ALLOW_RECEIVE_GIFT = 6163

    // 接收礼物失败, 公麦已经离开了
    const val LIVE_VOICE_RECEIVE_GIFT_LEAVE = 6164

    // 用户处于连麦禁令中
    const val LIVE_VOICE_JOIN_BAN = 6165

    const val LIVE_VOICE_INVITE_VERSION_ERR_NOFILM = 6166

    // 进入房间失败，公麦布局和客户端不一样，需要升级app
    const val LIVE_VOICE_LAYOUT_ERR = 6167

    // 暂无可用麦位无法上麦
    const val LIVE_VOICE_JOIN_APPLY_NO_SEAT_ERROR = 6172

    /**
     * The when expression picks a string resource id, and the safe call resolves it through
     * getStringGlobal only when an id was found. For example, getToast(6141) returns the text of
     * live2_party_invite_no_seat, while getToast(6139) matches no branch and returns null without
     * any lookup. Only the eight listed codes produce text.
     */
    fun getToast(code: Int): String? {
        return when (code) {
            LIVE_VOICE_NO_SEAT_ERROR -> R.string.live2_party_invite_no_seat
            LIVE_VOICE_HAS_INVITE_ERR -> R.string.live2_party_has_invite_seat
            LIVE_VOICE_HAS_APPLY_ERR -> R.string.live2_party_has_apply_seat
            // This branch is for the room-level camera code; the seat-level camera code, 6148, is
            // not listed, so it falls to else and yields null.
            LIVE_VOICE_ROOM_NOT_ALLOW_CAMERA_ERR -> R.string.live2_party_open_camera_error_2
            LIVE_VOICE_SEAT_NOT_ALLOW_MIC_ERR -> R.string.live2_party_open_audio_error
            LIVE_VOICE_SEAT_HAS_USED_ERR -> R.string.live2_room_party_toast_seat_occupied
            LIVE_VOICE_USER_ALREADY_ON_SEAT_ERR -> R.string.live2_party_has_in_seat
            LIVE_VOICE_JOIN_APPLY_NO_SEAT_ERROR -> R.string.live2_party_apply_error
            else -> null
        }?.getStringGlobal()
    }
}
