package com.dorbetia.live.bean.giftwall

/**
 * 礼物墙分类 tab：id 用于请求该分类的礼物墙，name 为 tab 标题
 */
data class GiftWallTabInfoItem(
    val id: Int,
    val name: String,
)
