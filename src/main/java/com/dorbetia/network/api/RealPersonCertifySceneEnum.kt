/*
 * Certification scenes with integer codes; toString returns the code, so DEFAULT prints "1".
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class RealPersonCertifySceneEnum(val value: Int) {
    DEFAULT(1),
    WECHAT_WITHDRAW(2);

    override fun toString(): String {
        return value.toString()
    }
}
