package com.dorbetia.live.push.bean

/**
 * FileName: MatchResultEnum
 * <p>
 * Description: 匹配连麦结果枚举类
 * <p>
 */
enum class MatchResultEnum(val result: Int, val message: String) {
    // 成功
    SUCCESS(1, "成功"),

    // 不在活动时间内
    OUT_OF_TIME(2, "不在活动时间内"),

    // 功能禁止使用中
    FUNCTION_IN_BAN(3, "功能禁止使用中"),

    // 不在赛季时间内
    OUT_OF_SEASON(4, "不在赛季时间内"),

    // 重复操作
    DUPLICATION_OPERATION(5, "重复操作")
}
