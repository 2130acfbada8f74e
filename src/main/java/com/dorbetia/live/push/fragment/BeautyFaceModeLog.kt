/*
 * Supplies a log message, built on demand, that records whether beauty face mode is open.
 */
package com.dorbetia.live.push.fragment

private class BeautyFaceModeLog(private val open: Boolean) : () -> String {
    override fun invoke(): String {
        return "setBeautyFaceMode: open=$open"
    }
}
