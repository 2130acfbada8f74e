/*
 * Zero-argument function object that calls updateSwitch on the WeiboSettingFragment.ViewHolder it
 * holds.
 */
package com.dorbetia.live.home.profile

internal class SettingSwitchUpdateAction(private val holder: WeiboSettingFragment.ViewHolder) : () -> Unit {
    override fun invoke() {
        holder.updateSwitch()
    }
}
