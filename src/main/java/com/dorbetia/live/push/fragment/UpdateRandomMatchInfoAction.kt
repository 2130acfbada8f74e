/*
 * Action that pushes the captured PkRankInfo into a LivePlayDialog through updatePkRankInfo
 * whenever it is applied.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.link.LivePlayDialog

private class UpdateRandomMatchInfoAction(private val pkRankInfo: PkRankInfo) :
    (LivePlayDialog) -> Unit {
    override fun invoke(dialog: LivePlayDialog) {
        dialog.updatePkRankInfo(pkRankInfo)
    }
}
