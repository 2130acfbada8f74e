package com.dorbetia.live.base.utils

/**
 * Width of the app window in pixels, read on every access.
 */
val screenWidth: Int
    get() = getScreenWidth()

/**
 * Height of the app window in pixels, read on every access.
 */
val screenHeight: Int
    get() = getScreenHeight()

/**
 * Rotation of the default display, one of Surface.ROTATION_*.
 */
val rotation: Int
    get() = getRotation()
