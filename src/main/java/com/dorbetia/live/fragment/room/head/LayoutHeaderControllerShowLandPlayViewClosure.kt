/*
 * A singleton supplier returning a constant showLandPlayView message prefix with a trailing space.
 */
package com.dorbetia.live.fragment.room.head

internal object LayoutHeaderControllerShowLandPlayViewClosure : () -> String {
    override fun invoke(): String = "showLandPlayView: "
}
