/*
 * Application-creation lifecycle hook that only defers to the SawaLifecycleOnCreate startup
 * sequence.
 */
package com.dorbetia.sawa.launch

import android.content.Context

/**
 * 应用创建
 */
class AppLifecycleOnCreate: SawaLifecycleOnCreate(){
    override fun onLifecycle(context: Context) {
        super.onLifecycle(context)
    }
}
