/*
 * Shows the list's divider line only while the RecyclerView can still scroll further down,
 * rechecking it on every scroll callback.
 */
package com.dorbetia.live.party.dialog

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.databinding.FragmentPartyCanInviteListBinding

/**
 * 滚动监听
 */
class PartyCanInviteListDialogScrollListener(
    private val binding: FragmentPartyCanInviteListBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 检查是否可以继续向下滚动。如果为true，显示分割线；否则，隐藏分割线
        val canScrollVertically = recyclerView.canScrollVertically(SCROLL_DOWN)
        // At the bottom of the list canScrollVertically returns false, which hides the divider.
        binding.lineDivider.isVisible = canScrollVertically
    }

    private companion object {
        /**
         * 向下滚动
         */
        private const val SCROLL_DOWN = 1
    }
}
