/*
 * Decoration kinds with their numeric codes: approach is 1 and headdress is 2.
 */
package com.dorbetia.honour.decoration.bean

enum class DecorationType(
    val typeValue: Int
) { // 修饰类型1是坐骑（入场特效），2是头饰
    Approach(1), // 坐骑
    Headdress(2) // 头饰
}
