/*
 * A single shared instance that returns a fixed line naming updateRedpaperView, with no data.
 */
package com.dorbetia.live.room.redpaper.controller

internal object RedPagerControllerUpdateRedpaperViewClosure : Function0<String> {
    override fun invoke(): String {
        return "updateRedpaperView: "
    }
}
