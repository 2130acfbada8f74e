/*
 * Holds one PkRankInfo and, each time it is invoked with a LivePlayDialog, passes it to
 * updatePkRankInfo.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.link.LivePlayDialog

internal class CameraLivePushFragmentUpdateRandomMatchInfoClosure(private val pkRankInfo: PkRankInfo) : (LivePlayDialog) -> Unit {
    override fun invoke(it: LivePlayDialog) {
        it.updatePkRankInfo(pkRankInfo)
    }
}
