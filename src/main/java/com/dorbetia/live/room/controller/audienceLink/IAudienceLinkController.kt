/*
 * Declares what an audience-link controller offers its page: setup via observe, handlers for
 * S2AApplyItem and S2AConnectStatus messages, a LiveData of call state and view teardown. The
 * companion lookup finds the controller held by the current activity's fragment.
 */
package com.dorbetia.live.room.controller.audienceLink

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.bean.socket.S2AApplyItem
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment

/**
 * 连麦supervisor
 */
interface IAudienceLinkController {
    fun observe()
    fun dealS2AApply(linkItem: S2AApplyItem)
    fun dealS2AConnectStatus(t: S2AConnectStatus)
    val audienceCallInfoLiveData: LiveData<PushAudienceCallInfo>
    fun onDestroyView()

    companion object {
        fun findAudienceLinkController(activity: Activity): IAudienceLinkController? {
            // Push pages take it from the first ICameraLivePushFragment and detail pages from the
            // first LiveDetailPullFragment. Any other activity, a missing fragment or a
            // non-FragmentActivity gives null.
            return when(activity) {
                is LivePushPage -> (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                    ?.filterIsInstance<ICameraLivePushFragment>()
                    ?.firstOrNull()
                    ?.audienceLinkPushController
                is LiveDetailActivity ->
                    (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                        ?.filterIsInstance<LiveDetailPullFragment>()
                        ?.firstOrNull()
                        ?.audienceLinkPullController
                else -> null
            }
        }
    }
}
