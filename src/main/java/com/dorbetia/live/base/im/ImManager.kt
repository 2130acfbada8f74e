/*
 * Defines the IM contract: logging in by user type, clearing unread counts on the server or
 * everywhere, and reading the unread total directly or as LiveData.
 */
package com.dorbetia.live.base.im

import androidx.lifecycle.LiveData
import com.dorbetia.live.base.bean.UserType
import kotlinx.coroutines.CoroutineScope

interface ImManager {
    fun loginIM(accountType: UserType, refresh: Boolean)

    /**
     * 清空服务端未读数
     */
    fun cleanSvrUnread(userType: UserType, lifecycleScope: CoroutineScope)

    /**
     * 清空所用未读数 (sdk，服务端，未读数)
     */
    fun clearAllUnreadCount()

    /**
     * 当前登录的用户类型
     */
    fun getCurrentUserType(): UserType

    fun imUnreadCountLiveData(): LiveData<Int>

    fun getTotalUnreadCount(): Int
}
