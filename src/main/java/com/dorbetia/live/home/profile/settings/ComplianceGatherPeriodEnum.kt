/*
 * Collection periods offered by the dialog, each paired with a fixed integer id.
 */
package com.dorbetia.live.home.profile.settings

enum class ComplianceGatherPeriodEnum(val id: Int) {
    Latest7Day(1),
    LatestMonth(2),
    Latest3Month(3),
    LatestYear(4)
}
