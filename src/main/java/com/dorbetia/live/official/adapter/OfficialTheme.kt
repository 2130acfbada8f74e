/*
 * Holds one channel's visual theme as image or icon strings plus color ints. OfficialThemeUtil
 * builds it from built-in presets or parsed JSON, using empty strings and transparent for missing
 * values.
 */
package com.dorbetia.live.official.adapter

data class OfficialTheme(
    val bgImage: String,
    val foldIcon: String,
    val primaryColor: Int,
    val primaryColor1: Int,
    val headIconBorderColor: Int,
    val secondaryColor: Int,
    val startColor: Int,
    val endColor: Int,
    val listColor: Int,
    val bannerShareImg: String,
    val headerTextColor: Int,
    val cardBgImg: String,
    val nameTextColor1: Int,
    val nameTextColor2: Int,
    val deseTextColor1: Int,
    val deseTextColor2: Int,
    val followIcon: String,
    val cardShareIcon: String,
)
