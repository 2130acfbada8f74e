/*
 * Holds one call target read from JSON, where Gson maps is_followed and reason onto the Kotlin
 * fields, and turns its numeric reason code into a display label. getReasonDes looks up a string
 * resource by code: 6012 gives calling, 6016 to 6018 give uncallable, 6007 gives offline, and any
 * other code gives call.
 */
package com.dorbetia.live.push.bean

import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.push.R
import com.google.gson.annotations.SerializedName

data class CallTargetItem(
        var id: String,
        var icon: String,
        var nickname: String,
        var sex: Int,

        @SerializedName("is_followed")
        var isFollowed: Boolean,

        /**
         * 当前主播的状态<br/>
         * 6007.主播已下播，展示"已下播"<br/>
         * 6012.主播正在通话中，展示"通话中"<br/>
         * 6016、6017、6018.展示"无法呼叫"<br/>
         * 其他.展示"呼叫"
         */
        @SerializedName("reason")
        var reason: Int
) {

    companion object {
        const val LIVE_STREAMER_OFFLINE = 6007 //主播已下播
        const val LIVE_CALLING = 6012 //主播正在通话中
        const val LIVE_CALL_ONLY_FRIEND = 6016 //该主播仅关注者可呼叫
        const val LIVE_CALL_CLOSE = 6017 //禁止呼叫
        const val LIVE_VERSION = 6018 //主播版本过低
    }

    /**
     * 是否男性
     */
    fun isMale(): Boolean {
        // Only 1 counts as male; 0, 2 or any other value returns false.
        return sex == 1
    }

    fun getReasonDes(): String{
        // Example: reason 6017 shares the uncallable branch with 6016 and 6018, while an unlisted
        // code such as 0 falls to else.
        return when(reason){
            LIVE_CALLING -> {
                getString(R.string.live_push_callable_btn_calling)
            }
            LIVE_CALL_ONLY_FRIEND, LIVE_CALL_CLOSE,
            LIVE_VERSION -> {
                getString(R.string.live_push_callable_btn_uncallable)
            }
            LIVE_STREAMER_OFFLINE -> {
                getString(R.string.live_push_callable_btn_offline)
            }
            else -> {
                getString(R.string.live_push_callable_btn_call)
            }
        }
    }
}
