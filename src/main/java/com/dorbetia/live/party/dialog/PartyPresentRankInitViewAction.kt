/*
 * When invoked, moves the LoadMoreRecyclerView's top edge down by 10 and then asks the dialog to
 * load its data.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView

/**
 * 初始化列表：向下偏移 10 后加载数据
 */
class PartyPresentRankInitViewAction(
    private val view: LoadMoreRecyclerView,
    private val dialog: PartyPresentRankDialog,
) : () -> Unit {
    override fun invoke() {
        view.top = view.top + 10
        dialog.loadData()
    }
}
