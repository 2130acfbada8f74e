/*
 * Scale modes for the animation views, which ZpEffectView also maps to ImageView types.
 */
package com.dorbetia.anim

/** 动画View的缩放方式 */
enum class ZpScaleType {
    FIT_CENTER,
    CENTER_CROP,
    FIT_XY,
    ALIGN_TOP,
    ALIGN_BOTTOM,
    ALIGN_LEFT,
    ALIGN_RIGHT,
}
