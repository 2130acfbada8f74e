/*
 * Logs a throwable's message as an error under the PkLayout tag.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.live.base.utils.LogManager

object SetDataErrorLogger: (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogManager.e("PkLayout", it.message)
    }
}
