/*
 * Holds a red-paper item binding for the endless pager and registers an empty debug long-click on
 * its red-paper view.
 */
package com.dorbetia.live.room.lottery

import com.dorbetia.live.base.view.viewpager.EndLessViewHolderKt
import com.dorbetia.live.databinding.ItemLotterRedPaperBinding
import com.dorbetia.sawa.base.extension.debugLongClick

class LotterRedPaperHolder(val binding: ItemLotterRedPaperBinding) : EndLessViewHolderKt(binding.root) {
    init {
        binding.redPaper.debugLongClick(this) {
        }
    }
}
