/*
 * Builds a text line that shows the orientation change as an old-to-new pair.
 */
package com.dorbetia.live.room.redpaper.controller

internal class RedPagerControllerOnConfigurationChangedClosure(
    private val lastOrientation: Int,
    private val orientation: Int,
) : Function0<String> {
    override fun invoke(): String {
        // For lastOrientation 1 and orientation 2, this gives "orientation=1 -> 2".
        return "onConfigurationChanged: orientation=$lastOrientation -> $orientation"
    }
}
