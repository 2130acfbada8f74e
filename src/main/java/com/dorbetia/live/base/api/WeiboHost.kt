/*
 * Builds the weibo host URLs from a suffix chosen by build flavor, such as "-kz" for Sahna.
 * OFFICIAL equals PRODUCT, and hosts lists production before test.
 */
package com.dorbetia.live.base.api

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object WeiboHost {
    val zvod: String = when(DevConstants.FLAVOR) {
        Flavor.Live -> ""
        Flavor.Sahna -> "-kz"
        Flavor.QazLive -> "-rkz"
    }

    val PRODUCT = "https://live-weibo${zvod}.live-app.example"
    val OFFICIAL = PRODUCT
    val TEST = "https://live-weibo${zvod}-test.live-app.example"

    val hosts = arrayListOf(PRODUCT, TEST)
}
