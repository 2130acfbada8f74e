/*
 * Sub-type codes matched against EmoticonItem's st; toString gives the bare number, so DICE prints
 * 2.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class EmoticonItemSubTypeEnum(val value: Int) {
    COMMON(value = 0),
    DICE(value = 2),
    RPS(value = 1);

    override fun toString(): String {
        return value.toString()
    }
}
