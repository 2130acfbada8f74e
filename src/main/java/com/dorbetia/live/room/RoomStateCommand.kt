/*
 * Integer codes 1 to 11 naming room state commands. Each constant holds a distinct value, so codes
 * compare directly as Ints.
 */
package com.dorbetia.live.room

object RoomStateCommand {
    const val MSET = 1
    const val HMSET = 2
    const val LMSET = 3
    const val LPUSH = 4
    /**
     * RPUSH 做尾部追加
     */
    const val RPUSH = 5

    /**
     * LPOP 删除首部
     */
    const val LPOP = 6
    const val RPOP = 7
    const val LINSERT = 8
    const val LREM = 9
    const val HSET = 10
    const val LSET = 11
}
