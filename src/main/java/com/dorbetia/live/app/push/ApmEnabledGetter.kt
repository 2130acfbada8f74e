/*
 * Exposes the current APM enabled flag from UmengHelper as a no-argument function.
 */
package com.dorbetia.live.app.push

internal object ApmEnabledGetter : () -> Boolean {
    override fun invoke(): Boolean {
        return UmengHelper.apmEnabled
    }
}
