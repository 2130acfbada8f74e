/*
 * Lets an activity state whether, and in which layout direction, to apply RTL.
 */
package com.dorbetia.base.ui

/**
 * 是否支持RTL布局
 */
interface IRTLSupportActivity {
    fun autoRtl(): Boolean
    val activityLayoutDirection: Int
}
