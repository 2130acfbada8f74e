/*
 * Enum of status codes 0 to 5, listed out of numeric order. Its toString prints the code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class AudioOrderStatusEnum(val value: Int) {

    DELETED(4),
    FINISHED(3),
    INIT(0),
    INVITED(1),
    PAUSE(5),
    PLAY(2);

    override fun toString() = value.toString()


}
