/*
 * Tracks a free gift's unused count and the expiry time of each unused item, in seconds.
 * checkFreeGift removes items whose expiry has passed on the server clock, and it uses diff to
 * turn local time into server time.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

/**
 * 免费礼物数据
 *
 * "gift": {
"gift_id": 1,
"is_fetching": false,
"unused_count": 1,
"unused_expires": [],
"fetched_count": 1,
"time_total": 300,
"time_next": 22,
"time": 1534738614
},
 */
class FreeGift {

    @SerializedName("gift_id")
    var giftId = 0
    @SerializedName("is_fetching")
    var isFetching = false
    @SerializedName("unused_count")
    var unusedCount = 0

    /**
     * 免费礼包的过期时间，单位为秒数
     */
    @SerializedName("unused_expires")
    var expires: ArrayList<Long> = ArrayList()
    @SerializedName("fetched_count")
    var fetchedCount = 0
    @SerializedName("time_total")
    var timeTotal = 0
    @SerializedName("time_next")
    var timeNext = 0
    @SerializedName("time")
    var time: Long = 0
    var diff: Long = 0 //本地时间-服务器时间


    /**
     * 检查免费礼物的有效性
     *
     * @return true 有改变
     */
    fun checkFreeGift(): Boolean {
        val count = unusedCount
        // Example: local time 1000 s with a diff of 5 gives a server time of 995, so an expiry of
        // 990 is removed and an expiry of 995 is kept.
        val serverTime = System.currentTimeMillis() / 1000 - diff
        val iterator = expires.listIterator()
        while (iterator.hasNext()) {
            val expire = iterator.next()
            if (expire >= 0 && expire < serverTime) { //过期 -1无限
                // Once unusedCount reaches zero nothing more is removed, so any expired entries
                // left after that stay in the list.
                if (unusedCount > 0) {
                    unusedCount--
                    iterator.remove()
                }
            }
        }
        // The count saved before the loop makes the result true only when at least one item was
        // removed.
        return count != unusedCount
    }

    override fun toString(): String {
        return "{giftId=$giftId, isFetching=$isFetching, unusedCount=$unusedCount" +
                ", timeTotal=$timeTotal, timeNext=$timeNext,fetchCount:$fetchedCount}"
    }
}
