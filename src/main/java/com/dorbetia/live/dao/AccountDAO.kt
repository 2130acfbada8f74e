/*
 * Keeps one account store per room id, mapping accountId to AccountItem; putAll also counts
 * accounts that carry a fans level or noble status.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.bean.room.AccountItem
import java.util.concurrent.ConcurrentHashMap

class AccountDAO private constructor() {
    private val map = ConcurrentHashMap<String, AccountItem>()
    private var vipSeatNum = 0 //重要座位数量(vip, 贵族)

    operator fun get(accountId: String) = map[accountId]

    /**
     * Throws NoSuchElementException when no accounts are stored.
     */
    fun random() = map.values.random()

    fun getAll(): List<AccountItem> = map.values.toList()

    fun put(accountItem: AccountItem) {
        map[accountItem.accountId] = accountItem
    }

    fun putAll(accounts: List<AccountItem>){
        // Counting is per list entry, so an accountId passed twice is counted twice but stored
        // once.
        accounts.forEach { account ->
            if (account.fansLevel != null || account.noble != null) {
                vipSeatNum++
            }
            put(account)
        }
    }

    fun has(accountId: String) = map[accountId] != null

    fun size() = map.size

    fun clear(){
        map.clear()
    }

    companion object {
        private val daoMap = ConcurrentHashMap<Int, AccountDAO>()

        @JvmStatic
        fun getInstance(roomId: Int): AccountDAO {
            // The first request for a roomId creates and records an instance, and later calls
            // return that same instance.
            return daoMap[roomId] ?: AccountDAO().also {
                daoMap[roomId] = it
            }
        }
    }
}
