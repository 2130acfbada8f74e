/*
 * Picks the TRTC SDK app ID from the build flavor and the debug flag.
 */
package com.dorbetia.rtc.impl.tencent.bean

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object TrtcConst {

    object Live {

        /**
         * 腾讯视频直播云资源
         */
        const val APP_ID = 1600142990
        const val APP_ID_TEST = 1600142941
    }

    object Sahna {

        /**
         * 腾讯视频直播云资源
         */
        const val APP_ID = 1600142988
        const val APP_ID_TEST = 1600142989
    }

    /**
     * Debug builds get the flavor's test ID, and QazLive gets -1 whatever isDebug is.
     */
    fun getAppId(isDebug: Boolean) = when(DevConstants.FLAVOR) {
        Flavor.Live -> if (isDebug) Live.APP_ID_TEST else Live.APP_ID
        Flavor.Sahna -> if (isDebug) Sahna.APP_ID_TEST else Sahna.APP_ID
        Flavor.QazLive -> -1
    }

}
