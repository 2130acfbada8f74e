/*
 * Fixed debug message, returned by invoke, for the onNewCompleteVisible case with an empty list.
 */
package com.dorbetia.live.sa.utils

internal object NewCompleteVisibleLog: () -> Any {
    override fun invoke(): Any {
        return "onNewCompleteVisible: []"
    }
}
