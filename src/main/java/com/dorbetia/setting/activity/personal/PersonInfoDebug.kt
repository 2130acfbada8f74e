/*
 * Blanks a UserInfo's icon, headdress, area and birth date, and sets sex to -1.
 */
package com.dorbetia.setting.activity.personal

import com.dorbetia.live.base.bean.UserInfo

internal object PersonInfoDebug {
    fun clear(user: UserInfo) {
        user.icon = ""
        user.headdress = ""
        user.sex = -1
        user.area = null
        user.born = ""
    }
}
