/*
 * Models one entry of a call target list, parsed from JSON by Gson through the SerializedName
 * keys, and turns its fields into what the list shows. The server's reason code drives both
 * isS2sCallable and the streamer-side button text. The client-side ttl drives the audience-side
 * button text. Nickname and buid arrive as HTML, and fromHtml recolors every span with the app's
 * main color, falling back to the plain nickname or an empty string.
 */
package com.dorbetia.live.bean.call

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.library.R
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.room.PkRankItem
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.isNotNullOrEmpty
import com.google.gson.annotations.SerializedName

data class CallTargetItem(
    var id: String,
    var icon: String,
    var nickname: String,
    @SerializedName("room_id")
    var roomId: Int,
    @SerializedName("nickname_html")
    var nicknameHtml: String,
    @SerializedName("buid_html")
    var buidHtml: String,
    var sex: Int,
    @SerializedName("is_followed")
    var isFollowed: Boolean,
    @SerializedName("reason")
    var reason: Int,
    @SerializedName("head_card_icon")
    var headCardIcon: String?,
    @SerializedName("headdress")
    var headdress: String?,
    @SerializedName("noble_info")
    var noble: NobleBaseInfoItem
) {
    /**
     * Declared in the body rather than the constructor, so pkRankItem, ttl and isMySelf are left
     * out of the data class's equals, hashCode, copy and toString; two items differing only in
     * these compare equal.
     */
    @SerializedName("pk_rank")
    var pkRankItem: PkRankItem? = null

    var ttl: Int = 0

    //是否是自己
    var isMySelf = false

    /**
     * Only sex 1 counts as male; any other value, including an unset 0, returns false.
     */
    fun isMale(): Boolean = sex == 1

    fun isS2sCallable(): Boolean {
        // The first branch, which includes LIVE_CALL_SUCCESS, counts as callable, and the second
        // lists the codes that block a call. Any unlisted code also falls to true, so a new server
        // code stays callable until it is added to the false branch.
        return when (reason) {
            LIVE_CALL_SUCCESS, LIVE_LEVEL_NOT_ENOUGH, LIVE_NO_AUTH, LIVE_NO_IN_APPLYING, LIVE_S2A_TOO_MANY, LIVE_WRONG_APP -> true
            LIVE_CALL_CLOSE, LIVE_CALL_ONLY_FRIEND, LIVE_CALLING, LIVE_IS_PARTY_ROOM_LIVING, LIVE_FILM_LIVING, LIVE_IS_KTV_LIVING, LIVE_STREAMER_OFFLINE, LIVE_IS_VOICE_ROOM_LIVING, LIVE_VERSION -> false
            else -> true
        }
    }

    /**
     * Call button text of the streamer list, see [com.dorbetia.live.bean.call.getReasonDes].
     */
    fun getReasonDes(): String = com.dorbetia.live.bean.call.getReasonDes(this)

    /**
     * Call button text of the audience list: "calling" while a call to this member is pending
     * (ttl > 0), else "call".
     */
    fun getAudienceReasonDes(): String = getStringGlobal(
        if (ttl > 0) com.dorbetia.live.push.R.string.live_push_callable_btn_calling
        else com.dorbetia.live.push.R.string.live_push_callable_btn_call
    )

    fun isSelf(): Boolean {
        return isMySelf
    }

    fun setIsSelf(isSelf: Boolean) {
        this.isMySelf = isSelf

    }

    /**
     * Prefers the styled HTML nickname; the plain nickname is used only when nicknameHtml is
     * empty.
     */
    fun getNickName(): CharSequence {
        return if (nicknameHtml.isNotNullOrEmpty()) {
            nicknameHtml.fromHtml()
        } else {
            nickname
        }
    }

    /**
     * Unlike getNickName there is no plain fallback, so an empty buidHtml yields an empty string.
     */
    fun getBuid(): CharSequence {
        return if (buidHtml.isNotNullOrEmpty()) {
            buidHtml.fromHtml()
        } else {
            ""
        }
    }

    private fun String.fromHtml(): Spannable {
        return SpannableString(Html.fromHtml(this))
            .apply {
                // Every span Html.fromHtml produced, whatever its kind, is swapped for a
                // main-color span over the same range, so a bold span over 0..4 becomes a colored
                // span over 0..4 and is no longer bold. Start and end are read before removeSpan
                // because a detached span reports -1.
                getSpans(0, this.length, Any::class.java).toList().forEach {
                    val start = getSpanStart(it)
                    val end = getSpanEnd(it)
                    removeSpan(it)
                    setSpan(
                        ForegroundColorSpan(
                            GlobalContext.get().getColor(R.color.live_main_color)
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
    }


    companion object {
        //呼叫成功
        const val LIVE_CALL_SUCCESS: Int = 0

        //主播离线
        const val LIVE_STREAMER_OFFLINE: Int = 6007

        //不允许被呼叫
        const val LIVE_CALL_CLOSE: Int = 6017

        //仅粉丝可呼叫
        const val LIVE_CALL_ONLY_FRIEND: Int = 6016

        //主播正在视频通话
        const val LIVE_CALLING: Int = 6012

        //主播身份等级低
        const val LIVE_LEVEL_NOT_ENOUGH: Int = 6019

        //主播v2版本太低 即主播版本过低
        const val LIVE_VERSION: Int = 6018

        //权限不足
        const val LIVE_NO_AUTH: Int = 6023

        //未在当前申请中返回的s2a
        const val LIVE_NO_IN_APPLYING: Int = 6028

        //此次S2A流程未走完毕
        const val LIVE_S2A_TOO_MANY: Int = 6029

        //对方是A2S的APP返回的S2A
        const val LIVE_WRONG_APP: Int = 6030

        //荣誉派对模式
        const val LIVE_IS_PARTY_ROOM_LIVING: Int = 6078

        //主播在放电影
        const val LIVE_FILM_LIVING: Int = 6096

        //主播在ktv
        const val LIVE_IS_KTV_LIVING: Int = 6127

        //主播在语音房
        const val LIVE_IS_VOICE_ROOM_LIVING: Int = 6152
    }

}
