/*
 * Returns a showPortraitPlayerView message embedding the constructor's tag inside square brackets.
 */
package com.dorbetia.live.fragment.room.head

internal class LayoutHeaderControllerShowPortraitPlayerViewClosure(
    private val tag: String
) : () -> String {
    override fun invoke(): String = "showPortraitPlayerView: [$tag]"
}
