/*
 * Opens the auth center through LiveBridge, and does nothing when no auth center is set.
 */
package com.dorbetia.live.push.activity

import com.dorbetia.live.LiveBridge

/**
 * ProfitActivity 认证
 */
object ProfitBindAuthCenterAction : () -> Unit{
    override fun invoke() {
        LiveBridge.authCenter?.toAuthCenter()
    }
}
