/*
 * Turns a modify result code into user-facing text: only BACKGROUND_ILLEGAL (30) gets its own
 * message, and every other code, OK included, gets the generic error.
 */
package com.dorbetia.live.base.bean.account

import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

object AccountModifyUtils {
    fun getErrorTip(code: Int) : String {
        return if (code == AccountModify.AccountModifyEnum.BACKGROUND_ILLEGAL) {
            getStringGlobal(R.string.live_background_illgeal)
        } else {
            getStringGlobal(R.string.live2_modify_error)
        }
    }
}
