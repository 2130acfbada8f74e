/*
 * Gives each face-effect user rule an int code and a label.
 */
package com.dorbetia.live.bean.pkbundle

enum class LiveFaceUserEnum(
    val value: Int,
    val message: String
) {
    ALL(0, "任意"),
    FAIL(1, "败方"),
    WIN(2, "胜方"),
    AR_GIFT(3, "ar礼物")
}
