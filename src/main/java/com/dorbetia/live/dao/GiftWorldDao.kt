/*
 * Remembers in memory, per room id, which string values have already been shown; add appends to
 * that room's list, creating the list on first use.
 */
package com.dorbetia.live.dao

import java.util.ArrayList
import java.util.HashMap

object GiftWorldDao {

    val map = HashMap<String, ArrayList<String>>()

    fun add(value: String, roomId: String) {
        var list = map[roomId]
        if (list == null) {
            list = ArrayList()
        }
        list.add(value)
        map[roomId] = list
    }

    fun isAlreadyShow(value: String, roomId: String): Boolean {
        val list = map[roomId]
        return list?.contains(value) ?: false
    }
}
