/*
 * Reads the current type from UserTypeManager. The result is either LIVE or a type whose uid is
 * valid, because LIVE passes through even with an invalid uid.
 */
package com.lorrelix.social.xjfad.utils

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.manager.UserTypeManager
import com.lorrelix.social.base.ext.getUid

object EasemobUtil {
    /**
     * 获取UserTypeManager的type, 如果其uid无效且不是live, 则返回live
     */
    fun safeGetType(): UserType {
        val type = UserTypeManager.getType()
        val uid = type.getUid()
        if ((uid == null || !uid.isValid) && type != UserType.LIVE) {
            return UserType.LIVE
        }
        return type
    }
}
