/*
 * Adjusts the main player's stream view for party mode by passing toogleParty a right margin. The
 * margin is the party container's visible width while partying and 0 otherwise.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.live.databinding.FragmentLiveDetailBinding

class ChangeMainPlayerViewAction(
    private val thisApplyUnit: FragmentLiveDetailBinding,
    private val isPartying: Boolean,
    private val fragment: LiveDetailPullFragment,
) : () -> Unit {

    override fun invoke() {
        // The width comes from the global visible rect, so only the on-screen part counts, and it
        // is measured even when not partying.
        val partyLayoutWidth = thisApplyUnit.layoutPartyContainer.getGlobalVisibleRect()
            .width().toFloat()
        val rightMargin = if (isPartying) partyLayoutWidth else 0f
        // With no main player binding nothing changes, and the width log is written only while
        // partying.
        if (fragment.mainPlayerBinding != null) {
            if (isPartying) {
                LogManager.d(fragment.TAG) {
                    "changeMainPlayerView.post: layoutPartyContainer.width=$partyLayoutWidth, mainPlayerBinding.root.width=${fragment.mainPlayerBinding!!.root.width}, width=${fragment.binding.root.width}"
                }
            }
            fragment.mainPlayerBinding!!.roomPlayerView.playingStreamView.toogleParty(isPartying, rightMargin)
        }
    }
}
