/*
 * Reports whether an audio order is in use, meaning status PLAY or PAUSE, from either the enum or
 * its raw int value; null means not in use.
 */
package com.dorbetia.chorus.utils

import com.dorbetia.network.api.AudioOrderStatusEnum

object AudioOrderStatusUtils {

    fun isInUsingNow(statusEnum: AudioOrderStatusEnum?): Boolean {
        statusEnum ?: return false
        return statusEnum == AudioOrderStatusEnum.PLAY || statusEnum == AudioOrderStatusEnum.PAUSE
    }

    fun isInUsingNow(statusValue: Int?): Boolean {
        statusValue ?: return false
        return statusValue == AudioOrderStatusEnum.PLAY.value || statusValue == AudioOrderStatusEnum.PAUSE.value
    }
}
