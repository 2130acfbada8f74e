/*
 * Fixed debug message, returned by invoke, for the onNewVisible case with an empty list.
 */
package com.dorbetia.live.sa.utils

internal object NewVisibleLog: () -> Any {
    override fun invoke(): Any {
        return "onNewVisible: []"
    }
}
