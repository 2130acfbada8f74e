/*
 * Debug message for a cover click event being inserted, naming its key; the string is built only
 * when invoke is called.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.bean.CoverClickEvent

internal class ClickEventDebugLog(
    private val clickEvent: CoverClickEvent
) : () -> Any {
    override fun invoke(): Any = "点击封面入库，dao.insert(clickEvent): [${clickEvent.key}]"
}
