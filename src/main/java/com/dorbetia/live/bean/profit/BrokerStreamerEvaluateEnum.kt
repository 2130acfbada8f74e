/*
 * Gives each evaluation rating an int code and a short display name.
 */
package com.dorbetia.live.bean.profit

enum class BrokerStreamerEvaluateEnum(
    val value: Int,
    val valName:String
) {
    FAILED(1, "F"),
    B(2, "B"),
    A(3, "A"),
    S(4, "S"),
    FAIL_DAYS(5, "5")
}
