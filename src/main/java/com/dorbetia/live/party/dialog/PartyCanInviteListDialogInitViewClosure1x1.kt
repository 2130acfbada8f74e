/*
 * A scroll listener that shows the list's divider line while more content lies below and hides it
 * once the list reaches the bottom.
 */
package com.dorbetia.live.party.dialog

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.databinding.FragmentPartyCanInviteListBinding

class PartyCanInviteListDialogInitViewClosure1x1(
    private val binding: FragmentPartyCanInviteListBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        binding.lineDivider.isVisible =
            recyclerView.canScrollVertically(1)
    }
}
