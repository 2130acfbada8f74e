/*
 * Orientation options, each tied to an integer code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class OrientationEnum(val value: Int) {
    ALL(2),

    /**
     * 横屏
     */
    LANDSPACE(1),

    /**
     * 竖屏
     */
    PORTRAIT(0);

    /**
     * Gives the code, not the name, so PORTRAIT prints as "0".
     */
    override fun toString(): String {
        return value.toString()
    }
}
