/*
 * Enumerates call modes, each paired with an integer code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * 连麦模式
 */
@Serializable
enum class LiveCallModeEnum constructor(val value: Int) {
    MODE_FOUR(3),
    MODE_THREE(2),
    MODE_TWO(1);

    /**
     * Prints the code rather than the name, so MODE_FOUR gives "3".
     */
    override fun toString(): String {
        return value.toString()
    }
}
