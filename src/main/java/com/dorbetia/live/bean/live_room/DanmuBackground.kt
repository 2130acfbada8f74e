package com.dorbetia.live.bean.live_room

/**
 * Comment danmu use a 12dp radius, equal start and end colours, and angle 360.
 */
data class DanmuBackground(
    val radius: Float = 0f,
    val startColor: String? = null, //`(左, cycle模式时上)色值，例: #FF3A76`
    val endColor: String? = null, // `(右, cycle模式时下)色值，例: #FF3A76`
    val angle: Int = 0, // degree角度例: 360为圆周
)
