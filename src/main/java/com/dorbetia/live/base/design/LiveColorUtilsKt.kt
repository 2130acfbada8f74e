/*
 * View extensions that read the main color through the view's getColorCompat and set its alpha,
 * which the no-argument form fixes at 255.
 */
@file:JvmName("LiveColorUtilsKt")

package com.dorbetia.live.base.design

import android.view.View
import com.dorbetia.base.library.R
import com.dorbetia.sawa.base.extension.getColorCompat
import com.blankj.utilcode.util.ColorUtils

/**
 * 主色
 */
fun View.getMainColor(): Int = getMainColor(255)

fun View.getMainColor(alpha: Int): Int = ColorUtils.setAlphaComponent(
    this.getColorCompat(R.color.live_main_color), alpha)
