/*
 * Holds one bullet comment's avatar icon, optional background and stroke styling, text segments,
 * and, for gift messages, the gift and combo count.
 */
package com.dorbetia.live.bean.live_room

import com.dorbetia.live.bean.gift.Gift

class Danmu {
    var icon: String = ""

    /** 背景 */
    var bg: DanmuBackground? = null

    /** 描边 */
    var stroke: DanmuStroke? = null

    // 反序列化时可能被置为 null
    var texts: List<DanmuText> = arrayListOf()
        get() = field ?: emptyList()

    var headdress: String? = null
    // 送礼专用
    var gift: Gift? = null
    var combo: Int? = null
}
