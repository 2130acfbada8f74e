/*
 * Builds a log string from a given party width and the main player and fragment root widths;
 * invoking it while mainPlayerBinding is null throws.
 */
package com.dorbetia.live.fragment

class PartyWidthLogMessage(
    private val partyLayoutWidth: Float,
    private val fragment: LiveDetailPullFragment,
) : () -> String {
    override fun invoke(): String {
        return "changeMainPlayerView.post: layoutPartyContainer.width=$partyLayoutWidth, mainPlayerBinding.root.width=${fragment.mainPlayerBinding!!.root.width}, width=${fragment.binding.root.width}"
    }
}
