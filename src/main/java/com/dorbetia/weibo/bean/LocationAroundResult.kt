/*
 * Nearby point-of-interest list plus city. The data class equals ignores keyword, page and offset,
 * which are set separately.
 */
package com.dorbetia.weibo.bean

data class LocationAroundResult(val pois: List<PointOfInterest> = emptyList(),
                                val city: PointOfInterest? = null) {
    var keyword: String? = null
    var page =0
    var offset = 0
}
