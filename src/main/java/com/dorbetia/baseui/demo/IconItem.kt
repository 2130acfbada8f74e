/*
 * Pairs a drawable resource id with a description for one icon entry.
 */
package com.dorbetia.baseui.demo

import androidx.annotation.DrawableRes

data class IconItem(
    @DrawableRes
    val iconResId: Int,
    val desc: String,
)
