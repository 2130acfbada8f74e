/*
 * Voice room scene types with integer codes; toString returns the code, so KTV gives "2".
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 *    Desc:
 *      语音房类型
 */
@Serializable
enum class RtcSceneEnum(val value: Int) {
    FILM(1),
    KTV(2),
    NORMAL(0),
    VOICE(3);

    override fun toString(): String {
        return value.toString()
    }
}
