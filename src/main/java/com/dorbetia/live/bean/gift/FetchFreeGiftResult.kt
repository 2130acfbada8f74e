package com.dorbetia.live.bean.gift

/**
 * 服务器返回免费礼物
 */
class FetchFreeGiftResult(val freeGift: FreeGift, val lastFreeGift: FreeGift?)
