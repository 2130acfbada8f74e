/*
 * Shows or hides the floating banner of the camera push screen as a room is created and cleared.
 * The adapter's anchoring flag is switched to match.
 */
package com.dorbetia.live.room.controller

import androidx.core.view.isVisible
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.fragment.room.RoomFloatBannerController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.fragment.CameraLivePushFragment

class CameraFloatBannerController(
    val pushFragment: CameraLivePushFragment
) : RoomFloatBannerController(pushFragment), ICameraPushController {
    override fun onCreateRoom(createRoom: CreateRoom, mode: PushMode) {
        bannerPagerAdapter.isAnchoring = true
        // A null banner list counts as empty, so the layout stays hidden until the view model has
        // banners.
        val banners = fragment.liveViewModel.bannerLiveData.value ?: emptyList()
        binding.layoutFloatBanner.isVisible = banners.isNotEmpty()
    }

    /**
     * Both banner views are hidden and anchoring is turned off before layoutFloatBanner runs.
     */
    override fun onClearRoom(lastRoomId: Int) {
        binding.frameFloatBanner.isVisible = false
        bannerPagerAdapter.isAnchoring = false
        binding.layoutFloatBanner.isVisible = false
        layoutFloatBanner()
    }
}
