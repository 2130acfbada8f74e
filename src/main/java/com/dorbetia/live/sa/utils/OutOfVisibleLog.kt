/*
 * Fixed debug message, returned by invoke, for the outOfVisible case with an empty list.
 */
package com.dorbetia.live.sa.utils

internal object OutOfVisibleLog : () -> Any {
    override fun invoke() = "outOfVisible: []"
}
