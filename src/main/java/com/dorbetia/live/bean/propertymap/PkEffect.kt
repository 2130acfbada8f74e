/*
 * Describes a PK effect: its type, the user who used it, and its start and end times in seconds.
 * It derives from the clock whether the effect is active and how long is left. The setters in init
 * mirror the SerializedName keys.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.TimestampUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.annotations.SerializedName

class PkEffect() : PropertyMap() {
    @SerializedName("start_time")
    var startTime = 0

    @SerializedName("end_time")
    var endTime = 0

    @SerializedName("effect_type")
    var type: String = ""

    @SerializedName("user")
    var userId: String = ""

    init {
        valueSetterMap["start_time"] = {
            startTime = it as Int
        }
        valueSetterMap["end_time"] = {
            endTime = it as Int
        }
        valueSetterMap["effect_type"] = {
            type = it as String
        }
        valueSetterMap["user"] = {
            userId = it as String
        }
    }

    val isSmoke: Boolean
        get() = TYPE_SMOKE == type
    val isInEffect: Boolean
        get() = endTime > (TimestampUtils.getTimestamp() / 1000).toInt()
    /**
     * For example, endTime 1000 with a current time of 990 s gives 10; once the effect has expired
     * the result is 0.
     */
    val countDown: Int
        get() = if (isInEffect) {
            endTime - (TimestampUtils.getTimestamp() / 1000).toInt()
        } else {
            0
        }
    val isUseBySelf: Boolean
        get() = userId == DataJavaModule.getUserInfo().openid

    override fun clearChangeFlag() {

    }

    /**
     * The device clock in seconds plus the stored timeDiff, which is read in milliseconds and
     * scaled to seconds; with no stored value this is the raw device time.
     */
    val realTime: Int
        get() {
            val timeDif = SPUtils.getInstance().getLong("timeDiff", 0L) / 1000
            return (System.currentTimeMillis() / 1000 + timeDif).toInt()
        }

    companion object {
        const val TYPE_SMOKE = "smoke"
    }

}
