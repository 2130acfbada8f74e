package com.dorbetia.live.bean.giftwall

import com.google.gson.annotations.SerializedName

/**
 * joinDay stays a String because the value may contain characters and a suffix, so don't parse it
 * as a number.
 */
data class GiftWallGiftItem(
    val id: Int,//礼物id
    val name: String,//礼物名称
    val icon: String,//礼物ICON
    val gray_icon: String,//礼物槽位灰色旧图
    val animations : ArrayList<String>,//OSS 动图整包
    val mp4s: ArrayList<String>,//OSS 动图整包 mp4
    @SerializedName("send_times") var sendCount: Int,//发送次数
    @SerializedName("gain_times") var gainCount: Int,//梦想成真次数
    @SerializedName("is_light") var isLight: Boolean,//	该礼物是否被点亮
    @SerializedName("join_day") val joinDay: String,//入驻天数，取天数文案拿掉汉字后部分，包含需要加的后缀，有可能出现带字符的数字
    val desc: String,//礼物面板描述
)
