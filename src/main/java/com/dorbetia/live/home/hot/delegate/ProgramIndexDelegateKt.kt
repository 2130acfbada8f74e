/*
 * Top-level helper that forwards to ZpScreenUtils.getScreenWidth, used by ProgramIndexHolder.
 */
@file:JvmName("ProgramIndexDelegateKt")

package com.dorbetia.live.home.hot.delegate

import com.dorbetia.android.utils.ZpScreenUtils

@Deprecated("请使用 ZpScreenUtils.getScreenWidth()")
internal fun getWinWidth(): Int = ZpScreenUtils.getScreenWidth()
