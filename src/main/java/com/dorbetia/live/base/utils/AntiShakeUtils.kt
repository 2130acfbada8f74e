/*
 * Ignores repeat clicks on a view by storing the time of the last accepted click as a tag on that
 * view.
 */
package com.dorbetia.live.base.utils

import android.view.View
import com.dorbetia.live.base.R

object AntiShakeUtils {
    /**
     * 防抖动
     *
     * @return true表示两次点击间隔小于指定的[millisecond]
     */
    fun throttleFirst(target: View, millisecond: Long): Boolean {
        val lastClickTime = target.getTag(R.id.last_click_time)
        val now = System.currentTimeMillis()
        if (lastClickTime == null) {
            target.setTag(R.id.last_click_time, now)
            return false
        }
        val delta = now - lastClickTime as Long
        val isQuick = delta < millisecond
        // Only accepted clicks reset the time, so quick clicks are measured from the last accepted
        // click, not from each other.
        if (!isQuick) {
            target.setTag(R.id.last_click_time, now)
        }
        return isQuick
    }

}
