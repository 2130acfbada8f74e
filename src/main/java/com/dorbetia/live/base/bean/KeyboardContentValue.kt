/*
 * Holds a type code, a deeplink and an extra string; pkt reads extraOne.
 */
package com.dorbetia.live.base.bean

class KeyboardContentValue(
    val type: Int,
    val deeplink: String?,
    val extraOne: String?
) {
    val pkt: String?
        get() = extraOne
}
