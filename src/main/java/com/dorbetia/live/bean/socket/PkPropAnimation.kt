package com.dorbetia.live.bean.socket

/**
 * PK 道具特效(11004)：id 为礼物id，price 为道具价值
 */
class PkPropAnimation {
    var id: Int = 0
    var price: Int = 0
}
