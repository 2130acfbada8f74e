/*
 * Enum of pay-type codes whose toString prints the bare number, such as "1".
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class AudioOrderSettingPeyTypeEnum(val value: Int) {

    FREE(0),
    PAY(1);

    override fun toString() = value.toString()


}
