/*
 * Holds user info items in memory, keyed by userId, behind a lazily created single instance. A
 * later put with the same userId replaces the earlier item, and clear empties the map for everyone
 * sharing the instance.
 */
package com.dorbetia.live.base.dao

import com.dorbetia.live.base.entity.UserInfoItem
import java.util.concurrent.ConcurrentHashMap

class ImAccountDAO private constructor(){

    private val map: ConcurrentHashMap<String, UserInfoItem>

    fun put(item: UserInfoItem) {
        map[item.userId] = item
    }

    operator fun get(id: String): UserInfoItem? {
        return map[id]
    }

    fun clear() {
        map.clear()
    }

    init {
        map = ConcurrentHashMap()
    }

    companion object {
        private var daoInstance: ImAccountDAO? = null

        @JvmStatic
        val instance: ImAccountDAO
            get() {
                if (daoInstance != null) {
                    return daoInstance!!
                }
                daoInstance = ImAccountDAO()
                return daoInstance!!
            }
    }
}
