/*
 * A singleton callback taking no arguments whose invoke does nothing at all.
 */
package com.dorbetia.live.fragment

/**
 * 点击在线观众
 */
private object OnlineAudienceClickNoOp : () -> Unit {
    override fun invoke() {}
}
