/*
 * Forwards a selected point of interest, possibly null, to the send activity's updatePoi.
 */
package com.dorbetia.weibo.ui.sendWeibo

import com.dorbetia.weibo.bean.PointOfInterest

class LocationSelectCallback(private val activity: SendWeiboActivity) : (PointOfInterest?) -> Unit {
    override fun invoke(poi: PointOfInterest?) {
        activity.updatePoi(poi)
    }
}
