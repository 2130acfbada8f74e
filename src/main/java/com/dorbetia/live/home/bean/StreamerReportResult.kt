/*
 * Groups the per-day report rows with a totals row of the same type.
 */
package com.dorbetia.live.home.bean

data class StreamerReportResult(
    var items: List<StreamerReportItem>,
    var total: StreamerReportItem
)
