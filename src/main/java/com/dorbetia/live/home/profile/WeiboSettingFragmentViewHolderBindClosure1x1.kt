package com.dorbetia.live.home.profile

internal class WeiboSettingFragmentViewHolderBindClosure1x1(private val holder: WeiboSettingFragment.ViewHolder) : () -> Unit {
    override fun invoke() {
        // Defers to the holder so the switch redraws from its current data.
        holder.updateSwitch()
    }
}
