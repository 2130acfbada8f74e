/*
 * Lazy message supplier returning a fixed no-launch log text.
 */
package com.dorbetia.live.fansclub

internal object ShowNoLaunchLog : Function0<Any?> {

    override fun invoke() = "showNoLaunch: "
}
