/*
 * Shows a scratch-ticket entry inside a room. updateView fills the inflated layout from a
 * ScratchTicket and sets the click that opens the ticket's action. Type 1 shows a single title,
 * while types 2 and 3 show the title with a process/max count and differ only in text colour.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.propertymap.ScratchTicket
import com.dorbetia.live.databinding.ViewScratchLotteryEntryBinding
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.RouterHolder

class ScratchLotteryEntryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) :
    LifecycleLayout(context, attributeSet, style) {
    /**
     * Inflated with attachToRoot false, so init adds the root itself as the only child.
     */
    val binding: ViewScratchLotteryEntryBinding by lazy {
        ViewScratchLotteryEntryBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        addView(binding.root)
    }

    fun updateView(scratchTicket: ScratchTicket, roomId: Int, isAnchor: Boolean) {
        // Requests a 300-width version of the icon URL.
        binding.ivIcon.loadImage(QiniuUtils.getVersionUrl(scratchTicket.icon, QiniuUtils.WIDTH_300))
        // Any type other than 1, 2 or 3 leaves the visibility and text from the previous call
        // unchanged.
        when (scratchTicket.type) {
            1 -> {
                binding.llType2.visibility = View.GONE
                binding.tvType1.visibility = View.VISIBLE
                binding.tvType1.text = scratchTicket.title
            }
            2 -> {
                binding.llType2.visibility = View.VISIBLE
                binding.tvType1.visibility = View.GONE
                binding.tvDesc.setTextColor(Color.WHITE)
                binding.tvProgress.setTextColor(Color.WHITE)
                binding.tvDesc.text = scratchTicket.title
                // For example, process 3 and max 10 shows "3/10".
                binding.tvProgress.text = "${scratchTicket.process}/${scratchTicket.max}"
            }
            3 -> {
                binding.llType2.visibility = View.VISIBLE
                binding.tvType1.visibility = View.GONE
                binding.tvDesc.setTextColor(Color.parseColor("#FFFFDB74"))
                binding.tvProgress.setTextColor(Color.parseColor("#FFFFDB74"))
                binding.tvDesc.text = scratchTicket.title
                binding.tvProgress.text = "${scratchTicket.process}/${scratchTicket.max}"
            }
        }
        // Replaces any listener from an earlier call, so a click uses the latest ticket, room id
        // and anchor flag.
        binding.root.setOnClickListener {
            // Actions beginning with "http" open as a web dialog tagged with the "room_widget"
            // entrance; anything else goes to the router as a route string.
            if (scratchTicket.action.startsWith("http")) {
                WebHelper.openWebDialogFragment(
                    context,
                    path = scratchTicket.action,
                    entrance = "room_widget",
                    roomId = roomId,
                    isAnchor = isAnchor
                )
            } else {
                RouterHolder.route(scratchTicket.action)
            }
        }
    }

}
