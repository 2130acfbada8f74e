@file:JvmName("EasemobCardItemKt")

package com.dorbetia.weibo.chat.bean

/**
 * 转化为ImAccountInfo
 */
fun EasemobCardItem.toImAccount(uid: String) = ImAccountInfo(

    liveUid = account_id,
    uid = uid,

    icon = icon,
    nickname = nickname,
    lastOnlineTs = lastOnlineTs,
    isFollowed = isFollowed,
    isMyFans = isMyFans,
    isStar = false,
    remark = remark,
    sex = sex,
    age = age,
    isInvisibility = isInvisibility
)
