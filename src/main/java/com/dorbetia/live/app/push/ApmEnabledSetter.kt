/*
 * A function object that turns APM on or off by passing the flag to UmengHelper.
 */
package com.dorbetia.live.app.push

internal object ApmEnabledSetter : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        UmengHelper.enableApm(enabled)
    }
}
