/*
 * Single-bit masks summed into PermSceneEnum flags; each is a distinct power of two, so sums stay
 * separable.
 */
package com.dorbetia.live.base.utils.permission

object PermSceneFlag {
    const val PHONE_MASK = 4

    const val READ_STORAGE_MASK = 8

    const val WRITE_STORAGE_MASK = 16

    const val CAMERA_MASK = 32

    const val AUDIO_MASK = 64

    const val FINE_LOCATION_MASK = 1

    const val COARSE_LOCATION_MASK = 2

    const val NOTIFICATION_MASK = 128
}
