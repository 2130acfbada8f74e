package com.dorbetia.live.home

/**
 * Private to this file, so it cannot be implemented elsewhere.
 */
private interface Callback {
    fun show(type: Int)
}
