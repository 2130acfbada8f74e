/*
 * Caches the current room's manager account ids in a companion-level CopyOnWriteArraySet, so every
 * ManagerDAO instance shares one set. put posts a ModifyManagerEvent with 1 and remove posts one
 * with 2, even when the set is unchanged. putAll and clear post nothing.
 */
package com.dorbetia.live.push.dao

import com.dorbetia.live.push.event.ModifyManagerEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 当前直播间的管理员列表缓存
 */
class ManagerDAO {

    fun isManager(accountId: String): Boolean {
        return myManagerMap.contains(accountId)
    }

    fun put(accountId: String) {
        myManagerMap.add(accountId)
        EventBus.getDefault().post(ModifyManagerEvent(accountId, 1))
    }

    fun putAll(accountIds: List<String>) {
        myManagerMap.addAll(accountIds)
    }

    fun remove(accountId: String) {
        myManagerMap.remove(accountId)
        EventBus.getDefault().post(ModifyManagerEvent(accountId, 2))
    }

    fun clear() {
        myManagerMap.clear()
    }

    companion object {
        //我的管理员列表,accountId
        @JvmField
        val myManagerMap = CopyOnWriteArraySet<String>()
    }
}
