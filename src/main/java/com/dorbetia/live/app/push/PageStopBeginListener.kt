/*
 * A function object that tells UmengHelper's APM that an activity is starting to stop.
 */
package com.dorbetia.live.app.push

import android.app.Activity

internal object PageStopBeginListener : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        UmengHelper.Apm.onPageStopBegin(it)
    }
}
