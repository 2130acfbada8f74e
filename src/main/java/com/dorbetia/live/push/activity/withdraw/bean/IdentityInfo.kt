package com.dorbetia.live.push.activity.withdraw.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 实名信息(认证失败时展示)：姓名与证件号
 */
@Parcelize
data class IdentityInfo(
    val name: String = "",
    val number: String = "",
) : Parcelable
