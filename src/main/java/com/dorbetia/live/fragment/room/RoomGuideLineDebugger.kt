/*
 * Debug aid that makes the room's guide lines and containers visible. Each listed view shows its
 * binding name in a short toast when long-pressed. The status bar mask is made visible, and four
 * containers get translucent background tints so their bounds show on screen. Returns the same
 * binding; the view argument is not read.
 */
package com.dorbetia.live.fragment.room

import android.graphics.Color
import android.view.View
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.base.utils.withOpacity
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.LiveDetailFragment

class RoomGuideLineDebugger(
    val fragment: LiveDetailFragment,
    val binding: FragmentLiveDetailBinding
) {

    fun onViewCreate(view: View): FragmentLiveDetailBinding {
        binding.apply {

            mapOf(
                "maskStatusBar" to maskStatusBar,
                "guideLineTop" to guideLineTop,
                "guideLineHeadBottom" to guideLineHeadBottom,
                "guideLineNormalLeft" to guideLineNormalLeft,
                "guideLineRoomInfoBottom" to guideLineRoomInfoBottom,
                "guideLineVideoBottom" to guideLineVideoBottom,
                "guideLineBottom" to guideLineBottom,
                "dynamicLineLeft" to dynamicLineLeft,
                "guideLineFinalBottom" to guideLineFinalBottom,
                "guideLineBelowHeaderBottomIgnoreClearScreen" to guideLineBelowHeaderBottomIgnoreClearScreen,
            ).forEach { (name, view) ->
                view.setOnLongClickListener {
                    Toasty.showShort(name)
                    // Returning true consumes the long press, so no other long-click handling
                    // follows.
                    true
                }
            }
            maskStatusBar.visibility = View.VISIBLE
            roomAdvertView.setBackgroundColor(Color.parseColor("#888CC7B5"))
            clLotteryContainer.setBackgroundColor(Color.parseColor("#50eeeeee"))
            // The colour string goes through toColorOrWhite, which is expected to fall back to
            // white rather than throw, and is then set to 60% opacity.
            vpGameBox.setBackgroundColor("#ffd452".toColorOrWhite().withOpacity(0.6f))
            layoutFloatBanner.setBackgroundColor((Color.RED.withOpacity(0.4f)))
        }
        return binding
    }
}
