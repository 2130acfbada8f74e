package com.dorbetia.live.home

/**
 * Implemented by LiveHomeDialogStrategy in its own file, so it is not file-private.
 */
interface Callback {
    fun show(type: Int)
}
