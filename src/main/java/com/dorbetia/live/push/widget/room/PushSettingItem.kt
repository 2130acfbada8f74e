/*
 * Holds one push-setting entry: its kind, a changeable icon resource and a string-resource label.
 */
package com.dorbetia.live.push.widget.room

import androidx.annotation.StringRes

data class PushSettingItem(
    val type: PushSettingType,
    var icon: Int,
    @StringRes
    val name: Int
)
