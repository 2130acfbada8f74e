@file:JvmName("EasemobCardItemKt")

package com.dorbetia.weibo.chat.bean

/**
 * 转化为ImAccountInfo
 */
fun EasemobCardItem.toImAccount(uid: String) = ImAccountInfo(

    accountId = account_id,
    uid = uid,

    pic = icon,
    name = nickname,
    onLineTimes = lastOnlineTs,
    lastOnlineTs = lastOnlineTs,
    isFollowed = isFollowed,
    isMyFans = isMyFans,
    isRequested = false,
    remark = remark,
    sex = sex,
    age = age,
    isInvisibility = isInvisibility
)
