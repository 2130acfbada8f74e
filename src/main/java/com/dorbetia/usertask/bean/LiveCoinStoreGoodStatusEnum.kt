package com.dorbetia.usertask.bean

/**
 * Plain Int codes matched against LiveCoinStoreGoods.status; values outside 1–4 match none.
 */
object LiveCoinStoreGoodStatusEnum {
    const val CAN_BUY = 1 // 可兑换
    const val OVER_LIMIT = 2 // 超出限制
    const val COIN_SHORT = 3 // 金币不足
    const val SELLOUT = 4 // 已售罄
}
