/*
 * View click callback passing the clicked view, room id and a fixed source tag to the gift
 * manager.
 */
package com.dorbetia.live.fragment

import android.view.View

class GiftBindClickAction(private val fragment: LiveDetailPullFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.giftManager.onGiftClick(it, fragment.roomId, "原始入口")
    }
}
