/*
 * Adapts the fragment's showGiftDialog into a two-argument callback that passes the Int and the
 * AccountItem through unchanged.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.bean.room.AccountItem

private class ShowGiftDialog(
    private val fragment: LiveDetailFragment
) : (Int, AccountItem) -> Unit {
    override fun invoke(p1: Int, p2: AccountItem) {
        fragment.showGiftDialog(p1, p2)
    }
}
