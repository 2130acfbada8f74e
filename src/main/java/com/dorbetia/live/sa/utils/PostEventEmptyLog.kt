/*
 * Fixed debug message, returned by invoke, for posting an empty event.
 */
package com.dorbetia.live.sa.utils

internal object PostEventEmptyLog : () -> Any {
    override fun invoke() = "postEvent empty"
}
