/*
 * Maps charge-limit codes to the dialog that explains each one. needShowChargeLimitDialog tests a
 * code, and open shows the matching dialog with the message and reports whether one was shown.
 * isChargeLimitCode normalises a code to one of the listed types.
 */
package com.dorbetia.live.utils

import android.content.Context
import com.dorbetia.live.widget.dialog.chargelimit.AdultChargeLimitDialog
import com.dorbetia.live.widget.dialog.chargelimit.ConsumeChargeLimitDialog
import com.dorbetia.live.widget.dialog.chargelimit.ConsumeHalfChargeLimitDialog
import com.dorbetia.live.widget.dialog.chargelimit.RealNameChargeLimitDialog

object ChargeLimitHelper {
    const val TYPE_OLD_REAL_NAME = 6023//老的实名方式
    const val TYPE_REAL_NAME = 2027//新实名制 未实名（年龄）
    const val TYPE_ADULT = 2026//未成年充值上限
    const val TYPE_LIMIT_TIME = 2028//充值次数上限
    const val TYPE_LIMIT_DAY = 2029//充值天上限
    const val TYPE_LIMIT_MONTH = 2030//充值月上限
    const val TYPE_LIMIT_HALF_DAY = 2031//行为消费半日上限
    const val TYPE_LIMIT_HALF_MONTH = 2032//行为消费半月上限
    const val KEY_MSG = "msg"

    /**
     * True for the seven codes listed here; TYPE_OLD_REAL_NAME is not among them, although open
     * still shows a dialog for it.
     */
    fun needShowChargeLimitDialog(code: Int):Boolean{
        return code==TYPE_REAL_NAME||code==TYPE_ADULT||code==TYPE_LIMIT_TIME||
                code==TYPE_LIMIT_DAY||code==TYPE_LIMIT_MONTH||code==TYPE_LIMIT_HALF_DAY||code== TYPE_LIMIT_HALF_MONTH
    }

    /**
     * Returns false without showing anything for an unknown type. The half-day and half-month
     * dialogs also receive the type itself.
     */
    fun open(context: Context, type: Int, msg: String): Boolean {
        return when (type) {
            TYPE_REAL_NAME->{
                RealNameChargeLimitDialog.create(msg).show(context, "realNameChargeLimitDialog")
                true
            }
            TYPE_OLD_REAL_NAME -> {
                RealNameChargeLimitDialog.create(msg).show(context, "realNameChargeLimitDialog")
                true
            }
            TYPE_ADULT -> {
                AdultChargeLimitDialog.create(msg).show(context, "adultChargeLimitDialog")
                true
            }
            TYPE_LIMIT_TIME, TYPE_LIMIT_DAY, TYPE_LIMIT_MONTH -> {
                ConsumeChargeLimitDialog.create(msg).show(context, "consumeChargeLimitDialog")
                true
            }
            TYPE_LIMIT_HALF_DAY, TYPE_LIMIT_HALF_MONTH -> {
                ConsumeHalfChargeLimitDialog.create(type,msg).show(context, "consumeHalfChargeLimitDialog")
                true
            }
            else -> false
        }
    }

    /**
     * Returns the code itself for six of the listed codes; any other value, including
     * TYPE_OLD_REAL_NAME or 0, gives TYPE_LIMIT_HALF_MONTH, so the result is always one of those
     * seven.
     */
    fun isChargeLimitCode(code: Int) = when (code) {
        TYPE_REAL_NAME -> TYPE_REAL_NAME
        TYPE_ADULT -> TYPE_ADULT
        TYPE_LIMIT_TIME -> TYPE_LIMIT_TIME
        TYPE_LIMIT_DAY -> TYPE_LIMIT_DAY
        TYPE_LIMIT_MONTH -> TYPE_LIMIT_MONTH
        TYPE_LIMIT_HALF_DAY -> TYPE_LIMIT_HALF_DAY
        else -> TYPE_LIMIT_HALF_MONTH
    }

}
