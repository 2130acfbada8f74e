/*
 * Enum of setting-type codes 1 to 5, listed out of numeric order. Its toString prints the code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class AudioOrderSettingTypeEnum(val value: Int) {

    KTV_ORDER(3),
    KTV_SING(4),
    KTV_SING_RECEIVE_GIFT(5),
    ORDER(1),
    SING(2);

    override fun toString() = value.toString()


}
