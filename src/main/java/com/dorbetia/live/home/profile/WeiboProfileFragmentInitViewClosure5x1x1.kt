package com.dorbetia.live.home.profile

import com.dorbetia.live.base.design.dialog.LiveCenterDialog

internal object WeiboProfileFragmentInitViewClosure5x1x1 : (LiveCenterDialog) -> Unit {
    override fun invoke(it: LiveCenterDialog) {
        // Allowing state loss lets the dismiss run even after the host has saved its state.
        it.dismissAllowingStateLoss()
    }
}
