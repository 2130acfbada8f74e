/*
 * Produces an updateView message that combines a bracketed tag with the controller's official-room
 * flag.
 */
package com.dorbetia.live.fragment.room.head

internal class LayoutHeaderControllerUpdateViewClosure(
    private val tag: String,
    private val controller: LayoutHeaderController
) : () -> String {
    /**
     * The controller is queried on each call, so repeated calls can give different text.
     */
    override fun invoke(): String =
        "updateView: [$tag] isOfficialRoom=${controller.isOfficialRoom()}"
}
