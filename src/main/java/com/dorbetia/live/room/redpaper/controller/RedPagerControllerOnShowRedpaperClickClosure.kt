/*
 * Builds a text line that names onShowRedpaperClick and shows the captured id.
 */
package com.dorbetia.live.room.redpaper.controller

internal class RedPagerControllerOnShowRedpaperClickClosure(
    private val id: String,
) : Function0<String> {
    override fun invoke(): String {
        return "onShowRedpaperClick: id=$id"
    }
}
