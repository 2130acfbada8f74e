/*
 * No-op point-of-interest listener for when a selection callback is required.
 */
package com.dorbetia.weibo.ui.sendWeibo

import com.dorbetia.weibo.bean.PointOfInterest

object DefaultPoiSelectedListener : (PointOfInterest) -> Unit {
    override fun invoke(poi: PointOfInterest) {}
}
