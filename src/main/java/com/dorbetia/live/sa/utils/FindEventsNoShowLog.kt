/*
 * Fixed debug message, returned by invoke, reporting that no show events were found.
 */
package com.dorbetia.live.sa.utils

internal object FindEventsNoShowLog: () -> Any {
    override fun invoke() = "findEvents: no show events"
}
