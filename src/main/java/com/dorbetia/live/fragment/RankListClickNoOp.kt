/*
 * A singleton callback taking no arguments whose invoke does nothing at all.
 */
package com.dorbetia.live.fragment

/**
 * 点击榜单
 */
private object RankListClickNoOp : () -> Unit {
    override fun invoke() {}
}
