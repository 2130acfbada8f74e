/*
 * Function object that builds a new PortraitSegmentDataFactory, passing null, on every invoke.
 */
package com.dorbetia.live.faceunity

import com.dorbetia.live.faceunity.data.PortraitSegmentDataFactory

internal object SegmentDataFactoryProvider : () -> PortraitSegmentDataFactory {
    override fun invoke(): PortraitSegmentDataFactory {
        return PortraitSegmentDataFactory(null)
    }
}
