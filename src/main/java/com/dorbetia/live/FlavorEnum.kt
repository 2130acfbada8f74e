/*
 * Maps the build's lowercase flavor name to an enum constant, falling back to LIVE for any
 * unrecognized flavor.
 */
package com.dorbetia.live

enum class FlavorEnum(val flavor: String) {
    SAHNA("SAHNA"),
    LIVE("LIVE"),
    QAZ_LIVE("QAZ_LIVE");

    companion object {
        fun get(): FlavorEnum {
            return when (BuildConfig.FLAVOR) {
                "sahna" -> SAHNA
                "qazlive" -> QAZ_LIVE
                else -> LIVE
            }
        }
    }
}
