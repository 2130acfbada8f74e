/*
 * Maps user auth status codes to display titles. getTitle indexes titles by the code, so the list
 * order must match the constant values 0 to 4.
 */
package com.dorbetia.live.base

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

/**
 * 用户状态
 */
object AuthStatusConst {

    private const val NONE = 0
    const val PENDING = 1
    const val ACCEPT = 2
    const val REJECT = 3
    const val REAL_PERSON = 4

    val titles = listOf(
        "未提交",
        "审核中",
        "审核通过",
        "审核不通过",
        "实名认证通过",
    )

    val status = listOf(NONE, PENDING, ACCEPT, REJECT, REAL_PERSON)

    fun getTitle(authStatus: Int): String {
        // Guards the index, so getTitle(5) returns "未知状态：5" instead of throwing.
        return if (authStatus < 0 || authStatus >= titles.size) {
            "未知状态：${authStatus}"
        } else {
            titles[authStatus]
        }
    }

    /**
     * The QazLive flavor counts every user as a real person, whatever the state.
     */
    fun isRealPerson(state: Int) =
        if (DevConstants.FLAVOR == Flavor.QazLive) true else state == REAL_PERSON

    fun notRealPerson(state: Int) =
        if (DevConstants.FLAVOR == Flavor.QazLive) false else state != REAL_PERSON
}
