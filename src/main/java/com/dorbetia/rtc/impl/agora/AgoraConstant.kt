/*
 * Picks the Agora app ID from the build flavor and a debug flag: the Live flavor uses the Live
 * pair, and any other flavor falls back to the Sahna pair.
 */
package com.dorbetia.rtc.impl.agora

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object AgoraConstant {

    object Live {
        const val APP_ID = "YOUR_AGORA_LIVE_APP_ID"
        const val APP_ID_TEST = "YOUR_AGORA_LIVE_TEST_APP_ID"
    }

    object Sahna {
        const val APP_ID = "YOUR_AGORA_SAHNA_APP_ID"
        const val APP_ID_TEST = "YOUR_AGORA_SAHNA_TEST_APP_ID"
    }

    /**
     * isDebug only chooses between the test ID and the production ID of the pair that the flavor
     * selected.
     */
    fun getAppId(isDebug: Boolean): String = when {
        isLive() -> if (isDebug) Live.APP_ID_TEST else Live.APP_ID
        else -> if (isDebug) Sahna.APP_ID_TEST else Sahna.APP_ID
    }

    fun isLive(): Boolean = DevConstants.FLAVOR == Flavor.Live

    fun isSahna(): Boolean = DevConstants.FLAVOR == Flavor.Sahna
}
