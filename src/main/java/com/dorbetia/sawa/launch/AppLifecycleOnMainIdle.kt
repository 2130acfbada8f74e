/*
 * Main-idle lifecycle hook that only runs the inherited SawaLifecycleOnMainIdle behaviour.
 */
package com.dorbetia.sawa.launch

import android.content.Context

class AppLifecycleOnMainIdle: SawaLifecycleOnMainIdle() {
    override fun onLifecycle(context: Context) {
        super.onLifecycle(context)
    }
}
