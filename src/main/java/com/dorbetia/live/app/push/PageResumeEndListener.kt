/*
 * A function object that tells UmengHelper's APM that an activity has finished resuming.
 */
package com.dorbetia.live.app.push

import android.app.Activity

internal object PageResumeEndListener : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        UmengHelper.Apm.onPageResumeEnd(it)
    }
}
