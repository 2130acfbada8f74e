/*
 * Tracks the account type in an in-memory cache backed by MMKV under a single key. Any logged-out
 * user reads LIVE, and the cache is left unchanged.
 */
package com.dorbetia.live.base.manager

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.MMKVUtils

object UserTypeManager {
    private val key: String = "local_account_type"
    private var type: UserType? = null

    private fun isLogin(): Boolean = DataJavaModule.isLogin()

    fun getType(): UserType {

        //登出账号
        if (!isLogin()) return UserType.LIVE

        return if (type != null) type!!
        else {
            // On the first read, the stored name is loaded; a missing or unknown name falls back
            // to LIVE, which is then cached.
            val typeStr = MMKVUtils.getInstance().getString(key, UserType.LIVE.name)
                ?: UserType.LIVE.name
            type = try {
                UserType.valueOf(typeStr)
            } catch (t: Throwable) {
                UserType.LIVE
            }
            type!!
        }
    }

    fun setType(newType: UserType) {
        // If the type is unchanged, the storage write is skipped.
        if (type == newType) return
        MMKVUtils.getInstance().put(key, newType.name)
        type = newType
    }

    fun findType(type: Int): UserType? {
        // Only WEIBO and LIVE are searched, so any other code returns null.
        return listOf(UserType.WEIBO, UserType.LIVE).find { it.type == type }
    }
}
