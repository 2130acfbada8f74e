/*
 * Implements the portrait segment listener with empty bodies, so prop adds, item selection and
 * track changes are all ignored.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import com.dorbetia.live.faceunity.data.PortraitSegmentDataFactory
import com.dorbetia.live.faceunity.ui.entity.PropCustomBean

class FuEffectSegmentListener : PortraitSegmentDataFactory.PortraitSegmentListener {
    override fun onCustomPropAdd() {}

    override fun onItemSelected(bean: PropCustomBean) {}

    override fun onProcessTrackChanged(needShow: Boolean) {}
}
