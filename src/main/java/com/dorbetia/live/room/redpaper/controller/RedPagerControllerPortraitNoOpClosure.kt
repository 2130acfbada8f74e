/*
 * A single shared instance whose call does nothing and returns Unit.
 */
package com.dorbetia.live.room.redpaper.controller

internal object RedPagerControllerPortraitNoOpClosure : Function0<Unit> {
    override fun invoke() {
        // do nothing
    }
}
