package com.dorbetia.live.faceunity.ui.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One item of the skin or face shape list: [key] names the beauty parameter it drives.
 */
data class FaceBeautyBean @JvmOverloads constructor(
    val key: String,
    @StringRes val desRes: Int,
    @DrawableRes val closeRes: Int,
    @DrawableRes val openRes: Int,
    val buttonType: ButtonType = ButtonType.NORMAL_BUTTON,
    var canUseFunction: Boolean = true
) {
    enum class ButtonType {
        /** Drives one parameter with the seek bar. */
        NORMAL_BUTTON,

        /** Returns from the second-level face shape list. */
        BACK_BUTTON,

        /** Opens the second-level face shape list. */
        SUB_ITEM_BUTTON
    }
}
