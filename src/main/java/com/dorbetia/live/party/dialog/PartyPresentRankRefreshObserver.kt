/*
 * Copies each refresh-state Boolean onto the isRefreshing flag of the dialog binding's
 * refreshLayout.
 */
package com.dorbetia.live.party.dialog

/**
 * 下拉刷新观察者
 * 通过高阶函数来回调
 */
class PartyPresentRankRefreshObserver(
    private val dialog: PartyPresentRankDialog,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        dialog.binding.refreshLayout.isRefreshing = it
    }
}
