/*
 * Turns numeric nickname-change result codes into localized tip strings through getStringGlobal.
 */
package com.dorbetia.setting.bean.account

import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class SettingAccountModify {

    companion object {
        /**
         * Codes 11 to 17 and 19 each get a specific nickname message, while 18 and every other
         * code fall back to the generic change-error string.
         */
        fun getErrorTip(code: Int) = when (code) {
            11 -> getStringGlobal(R.string.live_nickname_too_short)
            12 -> getStringGlobal(R.string.live_nickname_too_long)
            13 -> getStringGlobal(R.string.live2_nickname_illegal)
            14 -> getStringGlobal(R.string.live_nickname_has_exist)
            15 -> getStringGlobal(R.string.live_nickname_is_not_correct)
            16 -> getStringGlobal(R.string.live_nickname_is_not_changed)
            17 -> getStringGlobal(R.string.live_nickname_no_free_change)
            19 -> getStringGlobal(R.string.live_personal_info_modify_name_tips)
            else -> getStringGlobal(R.string.live_change_error)
        }
    }
}
