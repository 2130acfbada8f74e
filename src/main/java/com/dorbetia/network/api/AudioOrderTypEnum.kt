/*
 * Enum of two type codes, KTV 1 and ORDER 0. Its toString prints the number.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class AudioOrderTypEnum(val value: Int) {

    KTV(1),
    ORDER(0);

    override fun toString() = value.toString()


}
