/*
 * Selects the Zego app ID for the current build flavor and server environment, reading both again
 * on every access instead of caching them. Live and Sahna each hold one app ID and one app sign
 * per environment.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.api.ServerType
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.http.DomainHelper

object ZegoConstant {
    val isLive: Boolean
        get() = DevConstants.FLAVOR == Flavor.Live
    val isSahna: Boolean
        get() = DevConstants.FLAVOR == Flavor.Sahna

    /**
     * ZegoEngineConfig.advancedConfig keys set by enableLowLatency.
     */
    const val KEY_ADVANCE_VIDEO_SPEED_UP = "video_speed_up"
    const val KEY_ADVANCE_DATA_RECORDS_REPORT = "data_records_report"

    val appId: Long
        get() = if (isLive) when (DomainHelper.serverType) {
            ServerType.Release -> Live.APP_ID_RELEASE
            ServerType.Product -> Live.APP_ID
            ServerType.Test -> Live.APP_ID_TEST
        } else when (DomainHelper.serverType) {
            ServerType.Release -> Sahna.APP_ID_RELEASE
            ServerType.Product -> Sahna.APP_ID
            else -> Sahna.APP_ID_TEST
        }

    object Live {
        const val APP_ID = 1161008315L
        const val APP_ID_RELEASE = 839477925L
        const val APP_ID_TEST = 1695210922L
        const val APP_SIGN = "YOUR_LIVE_APP_SIGN"
        const val APP_SIGN_RELEASE =
            "YOUR_LIVE_APP_SIGN_RELEASE"
        const val APP_SIGN_TEST = "YOUR_LIVE_APP_SIGN_TEST"
    }

    object Sahna {
        const val APP_ID = 2490016284L
        const val APP_ID_RELEASE = 764667087L
        const val APP_ID_TEST = 543583809L
        const val APP_SIGN = "YOUR_SAHNA_APP_SIGN"
        const val APP_SIGN_RELEASE =
            "YOUR_SAHNA_APP_SIGN_RELEASE"
        const val APP_SIGN_TEST = "YOUR_SAHNA_APP_SIGN_TEST"
    }
}
