/*
 * Audio search scenes whose toString gives the code, so ORDER prints "1".
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class AudioSearchSceneEnum(val value: Int) {
    DEFAULT(0),
    ORDER(1)
    ;
    override fun toString() = value.toString()
}
