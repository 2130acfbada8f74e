package com.dorbetia.live.base.widget.wheel

/**
 * Implemented by items that supply their own display text through getWheelText.
 */
interface IWheelEntity {
    fun getWheelText(): String
}
