package com.dorbetia.network.api

/**
 * The noble ranks, by the level number the server sends (1 lowest to 6 highest), the same
 * numbers as NobleBaseInfoItem.LEVEL_1..LEVEL_6 of live.base.
 */
enum class NobleLevelEnum(val value: Int) {
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_6(6);

    companion object {
        fun of(value: Int?): NobleLevelEnum? = values().firstOrNull { it.value == value }
    }
}
