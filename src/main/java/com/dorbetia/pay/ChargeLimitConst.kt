/*
 * Source-only annotation whose companion holds the integer charge-limit type codes and the message
 * key as constants; the annotation declares no members and is discarded after compilation.
 */
package com.dorbetia.pay

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargeLimitConst {
    companion object{
        //成年
        const val TYPE_ADULT = 2026
        //实名
        const val TYPE_REAL_NAME = 2027
        //旧版实名
        const val TYPE_OLD_REAL_NAME = 6023
        //限时时间
        const val TYPE_LIMIT_TIME = 2028
        //天限
        const val TYPE_LIMIT_DAY = 2029
        //月限
        const val TYPE_LIMIT_MONTH = 2030
        //年龄半天限
        const val TYPE_LIMIT_HALF_DAY = 2031
        //年龄半月限
        const val TYPE_LIMIT_HALF_MONTH = 2032
        //提示
        const val KEY_MSG = "msg"
    }
}
