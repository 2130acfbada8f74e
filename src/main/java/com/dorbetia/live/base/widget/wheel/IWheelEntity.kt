package com.dorbetia.live.base.widget.wheel

/**
 * Implemented by items that supply their own display text; [WheelView] shows [wheelText]
 * instead of toString().
 */
interface IWheelEntity {
    val wheelText: String
}
