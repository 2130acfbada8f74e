/*
 * Filter option with image and text resources and an adjustable intensity, default 0.4.
 */
package com.dorbetia.live.faceunity.ui.entity

data class FaceBeautyFilterBean(
    val key: String,
    val imageRes: Int,
    val desRes: Int,
    var intensity: Double = 0.4
)
