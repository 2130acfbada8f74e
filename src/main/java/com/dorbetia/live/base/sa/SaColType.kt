/*
 * Lists the value kinds a column can hold, and tests a candidate value against one of them by its
 * runtime class. The date kinds are judged only by string length.
 */
package com.dorbetia.live.base.sa

/**
 * 神策列元素类型
 */
enum class SaColType {
    /**
     * 字符串类型
     */
    STRING,

    /**
     * 数字类型
     */
    NUMBER,

    /**
     * 布尔类型
     */
    BOOL,

    /**
     * 日期类型
     *
     * 格式：YYYY-MM-DD（例如：2022-01-01）
     */
    DATE,

    /**
     * 日期时间类型
     *
     * 格式：YYYY-MM-DD HH:MM:SS（例如：2022-01-01 00:00:00）
     */
    DATETIME;

    /**
     * 检查数据是否与此类型匹配
     */
    fun checkValue(value: Any?) : Boolean {
        if (this == STRING) {
            return value is String
        }
        if (this == NUMBER) {
            // Only these four boxed classes pass, so a Short, a Byte or a BigDecimal is rejected
            // even though it is numeric.
            if (value is Int) return true
            if (value is Long) return true
            if (value is Float) return true
            if (value is Double) return true
            return false
        }
        if (this == BOOL) {
            return value is Boolean
        }
        if (this == DATE) {
            // Only the length is checked: "2022-01-01" passes, but so does any other 10-character
            // string.
            return value is String && value.length == 10
        }
        if (this == DATETIME) {
            return value is String && value.length == 19
        }

        return false
    }
}
