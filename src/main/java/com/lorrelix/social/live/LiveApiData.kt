/*
 * Extension helpers that build ImAccountInfo from card or live-user records and derive its display
 * name and latest chat time. Calling getChatTs can also raise the stored chatTs as a side effect.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.utils.Utils
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.im.IM

/**
 * Uses the nickname when the remark is null or empty, and an empty string if that is null too.
 */
fun ImAccountInfo.name() = (if (remark.isNullOrEmpty()) nickname else remark)
    ?: ""

// Returns the chat time in milliseconds, moving the stored chatTs (seconds) up to the last message time
fun ImAccountInfo.getChatTs(): Long {
    val message: IMMessage? = IM.get().getLastMessage(uid)
    if (message != null) {
        val ts = message.msgTime()
        // Truncates to whole seconds, e.g. 90500 ms becomes 90; the stored value only ever moves
        // forward.
        val chatTs = (ts / 1000).toInt()
        if (this.chatTs < chatTs) {
            this.chatTs = chatTs
        }
        return ts
    }
    return this.chatTs * 1000L
}

fun EasemobCardItem.toImAccount(uid: String) = ImAccountInfo(
    liveUid = account_id,
    uid = uid,
    nickname = nickname,
    icon = icon,
    lastOnlineTs = this.lastOnlineTs,
    isFollowed = this.isFollowed,
    isMyFans = this.isMyFans,
    isStar = false,
    remark = this.remark,
    sex = this.sex,
    age = this.age,
    isInvisibility = this.isInvisibility
)

/**
 * Leaves uid empty and copies nickname into remark; age falls back to 0 when the text from
 * bornToAge isn't an integer.
 */
fun UserInfo.toImAccount() = ImAccountInfo(
    liveUid = accountId,
    uid = "",
    icon = icon,
    nickname = nickname,
    lastOnlineTs = 0,
    isFollowed = true,
    isStar = false,
    remark = nickname,
    sex = sex,
    age = Utils.bornToAge(born).toIntOrNull() ?: 0
)
