/*
 * Maps each guild type to an integer code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class GuildTypeEnum(val value: Int) {
    ORDER_ACCOUNT(1),
    STREAMER(0);

    /**
     * Prints only the code, so STREAMER becomes "0".
     */
    override fun toString(): String {
        return "$value"
    }
}
