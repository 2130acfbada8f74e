/*
 * Portrait segment listener whose three callbacks have empty bodies, so custom prop adds,
 * selections and track changes are received and ignored.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import com.dorbetia.live.faceunity.data.PortraitSegmentDataFactory
import com.dorbetia.live.faceunity.ui.entity.PropCustomBean

class PortraitSegmentListenerImpl : PortraitSegmentDataFactory.PortraitSegmentListener {
    override fun onCustomPropAdd() {
    }

    override fun onItemSelected(bean: PropCustomBean) {
    }

    override fun onProcessTrackChanged(needShow: Boolean) {
    }
}
