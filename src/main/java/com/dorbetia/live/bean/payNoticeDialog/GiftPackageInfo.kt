/*
 * Holds two text lines, an icon string and a text colour for a gift package.
 */
package com.dorbetia.live.bean.payNoticeDialog

class GiftPackageInfo(
    /**
     * 文字
     */
    val text: String,
    /**
     * 文字
     */
    val text1: String,
    /**
     * 图标
     */
    val icon: String,
    /**
     * 字体颜色 0xFFFFFFFF
     */
    val textColor: Int
)
