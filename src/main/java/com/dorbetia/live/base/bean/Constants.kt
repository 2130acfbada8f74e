/*
 * Holds app-wide constants and the links chosen for the build's Flavor. Most links come from
 * exhaustive when blocks over DevConstants.FLAVOR. Those blocks run once, when the object is first
 * initialized. SHARE_URL is the exception: it is recomputed on every read, so a runtime system
 * property can override it.
 */
package com.dorbetia.live.base.bean

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.config.SysProperties

object Constants {
    @JvmStatic
    val TOAST_WITH_FEEDBACK = com.dorbetia.live.base.bean.TOAST_WITH_FEEDBACK
    const val TOAST_WITH_NO_FEEDBACK = 10003

    const val LIVE_SHARE_URL = "https://share-go.vendor.example/g/live_VENDOR"
    const val SAHNA_SHARE_URL = "https://share-go.vendor.example/g/producttwo_VENDOR"
    const val QAZLIVE_SHARE_URL = "https://www.product-three.example"
    /**
     * Returns SysProperties.aboutShareUrl when it is non-empty, otherwise a flavor default; note
     * that Live falls back to DEFAULT_SHARE_URL, not LIVE_SHARE_URL.
     */
    val SHARE_URL: String get() {
        val url = SysProperties.aboutShareUrl.get()
        return url.ifEmpty {
            when(DevConstants.FLAVOR) {
                Flavor.Live -> DEFAULT_SHARE_URL
                Flavor.Sahna -> SAHNA_SHARE_URL
                Flavor.QazLive -> QAZLIVE_SHARE_URL
            }
        }
    }
    const val DEFAULT_SHARE_URL = "https://share.vendor.example/h5/h5-productOne_D/?channel=live_VENDOR"
    const val LIVE_IOS_SHARE_URL = "https://apps.apple.com/cn/app/product-one/id0000000000"
    const val LIVE_OFFICIAL_URL_OFFICIAL = "https://www.product-one.example"
    const val SAHNA_OFFICIAL_URL_OFFICIAL = "https://www.product-two.example"
    const val QAZ_OFFICIAL_URL_OFFICIAL = "https://www.product-three.example"
    /**
     * These when blocks are exhaustive over Flavor, so adding a constant to that enum requires a
     * branch in each of them, or this object will not compile.
     */
    val USER_AGREEMENT_URL = when (DevConstants.FLAVOR) {
        Flavor.Live -> "https://docs.vendor.example/doc/productone_useragreement"
        Flavor.Sahna -> "https://docs.vendor.example/doc/producttwo_useragreement"
        Flavor.QazLive -> "https://docs-hk.vendor-share.example/doc/productthree_user_agreement"
    }
    val PRIVACY_URL = when (DevConstants.FLAVOR) {
        Flavor.Live -> "https://docs.vendor.example/doc/productone_privacy"
        Flavor.Sahna -> "https://docs.vendor.example/doc/producttwo_privacy"
        Flavor.QazLive -> "https://docs-hk.vendor-share.example/doc/productthree_privacy"
    }
    val officialLink: String = when (DevConstants.FLAVOR) {
        Flavor.Live -> LIVE_OFFICIAL_URL_OFFICIAL
        Flavor.Sahna -> SAHNA_OFFICIAL_URL_OFFICIAL
        Flavor.QazLive -> QAZ_OFFICIAL_URL_OFFICIAL
    }
    // 1900-01-01 00:00 at UTC+8
    @JvmStatic
    val MIN_TIME = -2209017600000L
}
