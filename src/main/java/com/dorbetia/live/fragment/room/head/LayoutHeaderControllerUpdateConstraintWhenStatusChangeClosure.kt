/*
 * Builds an updateConstraintWhenStatusChange message from a tag, a film flag and the controller's
 * official-room state.
 */
package com.dorbetia.live.fragment.room.head

internal class LayoutHeaderControllerUpdateConstraintWhenStatusChangeClosure(
    private val tag: String,
    private val isFilm: Boolean,
    private val controller: LayoutHeaderController
) : () -> String {
    /**
     * isOfficialRoom is read on each call rather than at construction, so the text reflects the
     * controller's current state.
     */
    override fun invoke(): String =
        "updateConstraintWhenStatusChange: [$tag] isFilm=$isFilm, isOfficialRoom=${controller.isOfficialRoom()}"
}
