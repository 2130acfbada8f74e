/*
 * Holds replaceable function slots for page lifecycle hooks. Each slot defaults to a no-op, and
 * isApmEnabled reports false until other code assigns real implementations.
 */
package com.dorbetia.live.base.utils

import android.app.Activity

class UmengBaseHelper {
    object Apm {
        var isApmEnabled: () -> Boolean = { false }
        var enableApm: (Boolean) -> Unit = {}
        var onPageCreateBegin: (Activity) -> Unit = {}
        var onPageRestartBegin: (Activity) -> Unit = {}
        var onPageStartBegin: (Activity) -> Unit = {}
        var onPageResumeEnd: (Activity) -> Unit = {}
        var onPageStopBegin: (Activity) -> Unit = {}
    }
}
