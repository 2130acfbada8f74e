/*
 * One gift award: id, icon, name and a count writable only inside this class.
 */
package com.dorbetia.live.bean.startup

class LiveGiftAwardsItem {
    /**
     * 礼物id
     */
    val id: String = ""

    /**
     * 礼物Icon
     */
    val icon: String = ""

    /**
     * 礼物名称
     */
    val name: String = ""

    /**
     * 礼物数量
     */
    var count: Int = 0
        private set
}
