/*
 * Forwards a push-login result to the fragment's player view, link view group and party interface,
 * calling onLoginSuccess on each.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.push.base.PushHelper

class DetailLoginCallback(
    private val fragment: LiveDetailPullFragment
) : PushHelper.LoginCallback {

    override fun onLoginCallback(stateCode: Int) {
        // Only state code 0 counts as success; other codes are ignored, and each null receiver is
        // skipped.
        if (stateCode == 0){
            fragment.currentPlayerView?.onLoginSuccess()
            fragment.linkPlayViewGroup?.onLoginSuccess()
            fragment.partyInterface?.onLoginSuccess()
        }
    }

}
