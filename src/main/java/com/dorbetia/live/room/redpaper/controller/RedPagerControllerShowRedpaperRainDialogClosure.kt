/*
 * Builds a text line that names showRedpaperRainDialog and shows the captured RedpaperRain item's
 * string form.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.RedpaperRain

internal class RedPagerControllerShowRedpaperRainDialogClosure(
    private val item: RedpaperRain,
) : Function0<String> {
    override fun invoke(): String {
        return "showRedpaperRainDialog: item=$item"
    }
}
