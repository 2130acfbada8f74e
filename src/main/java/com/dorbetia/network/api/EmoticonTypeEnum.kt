/*
 * Emoticon types, each carrying an integer code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class EmoticonTypeEnum(val value: Int) {
    //评论
    COMMENT(0),
    SEAT_COMMENT(1);

    /**
     * Prints the code, so SEAT_COMMENT becomes "1".
     */
    override fun toString(): String {
        return value.toString()
    }
}
