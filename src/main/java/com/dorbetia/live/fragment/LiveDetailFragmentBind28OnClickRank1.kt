package com.dorbetia.live.fragment

/**
 * 点击榜单
 */
private object LiveDetailFragmentBind28OnClickRank1 : () -> Unit {
    /**
     * Empty body, so clicking the rank list runs no action through this callback.
     */
    override fun invoke() {}
}
