/*
 * Content provider that logs its creation and otherwise keeps SimpleProvider's onCreate behaviour
 * and result.
 */
package com.dorbetia.rpauth

import com.dorbetia.library.log.L
import com.dorbetia.live.base.provider.SimpleProvider

class RpAuthProvider: SimpleProvider() {
    override fun onCreate(): Boolean {
        L.d(TAG, "onCreate")
        return super.onCreate()
    }
}
