/*
 * These are the gradient directions that LiveDrawable maps one-to-one onto
 * GradientDrawable.Orientation.
 */
package com.dorbetia.live.base.drawable

enum class LiveDrawableOrientation {
    TOP_BOTTOM, TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR
}
