/*
 * Holds one block of channel styling parsed from JSON, made of image and icon URLs for the
 * background, card, banner share, fold, follow and card share, plus colour strings for text,
 * borders and gradients. Each property is mapped to its JSON key through @SerializedName, so a
 * Kotlin name such as start or list can differ from its key.
 */
package com.dorbetia.live.official.bean

import com.google.gson.annotations.SerializedName

/**
 * Only some properties default to an empty string, so the ones without a default must be passed
 * when building this in Kotlin, and primaryColor1 alone is nullable.
 */
data class OfficialChannelBlock2(
    @SerializedName("bg_img")
    var bgImage: String = "",//背景
    @SerializedName("foldIcon")
    var foldUrl: String = "",
    @SerializedName("primaryColor")
    var primary: String = "",     //首页tab/置顶背景边框/示例文字
    @SerializedName("primaryColor1")
    var primaryColor1: String? = "",     //首页tab/置顶背景边框/示例文字
    @SerializedName("headIconBorderColor")
    var headIconBorderColor: String = "", //头像边框
    @SerializedName("secondaryColor")
    var secondary: String = "", //首页tab选中前景/点赞关注分享
    @SerializedName("startColor")
    var start: String = "",      //背景渐变start/贡献值、房间选中文字
    @SerializedName("endColor")
    var end: String = "",        //背景渐变end/选中房间点赞图标颜色
    @SerializedName("listColor")
    var list: String = "",       //滚动列表背景
    @SerializedName("banner_share_img")
    var bannerShareImg: String,
    @SerializedName("header_text_color")
    var headerTextColor: String,
    @SerializedName("card_bg_img")
    var cardBgImg: String,
    @SerializedName("name_text_color1")
    var nameTextColor1: String = "",
    @SerializedName("name_text_color2")
    var nameTextColor2: String,
    @SerializedName("dese_text_color1")
    var deseTextColor1: String,
    @SerializedName("dese_text_color2")
    var deseTextColor2: String,
    @SerializedName("follow_icon")
    var followIcon: String,
    @SerializedName("card_share_icon")
    var cardShareIcon: String

)
