package com.dorbetia.live.base.helper

import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * Maps an invisibility type to the toast text shown when it is turned on, and tells whether a type
 * counts as invisible.
 */
object LiveInvisibilityHelper {
    /**
     * Takes the raw int code: ROOM and FAN get their own strings, and any other code, including
     * unknown ones, falls back to the user-invisibility string.
     */
    fun getInvisibilityTip(invisibilityType:Int):String {
        return if (invisibilityType==InvisibilityType.ROOM.type) {
            getStringGlobal(R.string.live_toast_anchor_open_audience_invisibility)
        } else if (invisibilityType==InvisibilityType.FAN.type) {
            getStringGlobal(R.string.live_toast_anchor_open_fans_invisibility)
        } else {
            getStringGlobal(R.string.live_toast_user_open_invisibility)
        }
    }

    fun isInvisibility(invisibilityType: InvisibilityType):Boolean {
        return invisibilityType!=InvisibilityType.NONE
    }
}
