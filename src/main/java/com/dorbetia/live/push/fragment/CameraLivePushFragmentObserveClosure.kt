/*
 * Applies a CommonSettingRsp to PushMoreSettingHelper: the font size goes through
 * getPublicScreenFontSize before it is stored, while roomInvisibility is copied as is.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.CommonSettingRsp
import com.dorbetia.live.helper.PushMoreSettingHelper

internal object CameraLivePushFragmentObserveClosure : (CommonSettingRsp) -> Unit {
    override fun invoke(rsp: CommonSettingRsp) {
        PushMoreSettingHelper.fontSize =
                PushMoreSettingHelper.getPublicScreenFontSize(rsp.fontSize)

        PushMoreSettingHelper.roomInvisibility = rsp.roomInvisibility
    }
}
