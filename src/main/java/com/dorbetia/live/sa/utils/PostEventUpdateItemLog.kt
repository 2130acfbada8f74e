/*
 * Lazily builds a debug message containing the string form of a show event being updated.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.bean.CoverShowEvent

internal class PostEventUpdateItemLog(
    private val item: CoverShowEvent
) : () -> Any {
    override fun invoke() = "postEvent dap.updateItem : $item"
}
