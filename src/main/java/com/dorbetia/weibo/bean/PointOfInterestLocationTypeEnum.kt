/*
 * The single WGS84 constant pairs the numeric value 1 with a display string.
 */
package com.dorbetia.weibo.bean

/**
 * 用于控制输出的 location 的坐标系
 */
enum class PointOfInterestLocationTypeEnum(val value: Int, val desc: String) {
    WGS84(1, "WGS-84")
}
