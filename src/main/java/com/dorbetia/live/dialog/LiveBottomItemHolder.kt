/*
 * Binds one bottom-panel entry: its label, its red point and its task icon. With no party the icon
 * is the item's own; with a party that is not partying, or where the account holds no seat, it is
 * the apply image; otherwise the seat's status picks the applying animation, the on-seat image or
 * the apply image. Each branch calls cancel() and clear() before setting new content, so a reused
 * holder starts from a cleared view.
 */
package com.dorbetia.live.dialog

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.sawa.base.extension.stringGlobal
import com.dorbetia.live.databinding.LiveBottomPanelItemBinding
import com.dorbetia.live.extension.visibleOrInvisible
import com.dorbetia.live.party.propertymap.getSeat
import com.opensource.svgaplayer.SimpleSVGACallback

class LiveBottomItemHolder(val binding: LiveBottomPanelItemBinding): RecyclerView.ViewHolder(binding.root) {

    fun setup(accountId: String, data: LiveBottomItem) {
        binding.apply {
            tvName.text = data.nameRes.stringGlobal
            // Set on every bind because holders are reused.
            ivTask.isVisible = true
            viewTaskRedPoint.visibleOrInvisible(data.showRedPoint)
            data.party?.let {
                if(it.isPartying()) {
                    // A null seat means this account holds no seat in the party.
                    val seat = it.seats.getSeat(accountId)
                    if(seat == null) {
                        ivTask.cancel()
                        ivTask.clear()
                        ivTask.setImageResource(R.drawable.live_party_mode_apply_bottom_dialog)
                    }else {
                        // Status 1 with a pending apply or invite shows the applying animation;
                        // any other status 1 case and other statuses show the apply icon.
                        if(seat.status == 1 && (seat.applying != null || seat.inviting != null)) {
                            ivTask.cancel()
                            ivTask.clear()
                            //申请中
                            ivTask.setSvgaAssetsPath("svga/ic_live_room_party_mode_applying.svga", SimpleSVGACallback(), true)
                        }else if(seat.status == 2) {
                            ivTask.cancel()
                            ivTask.clear()
                            //在麦上
                            ivTask.setImageResource(R.drawable.live_party_mode_on_seat_bottom_dialog)
                        }else {
                            ivTask.cancel()
                            ivTask.clear()
                            ivTask.setImageResource(R.drawable.live_party_mode_apply_bottom_dialog)
                        }
                    }
                }else {
                    ivTask.cancel()
                    ivTask.clear()
                    ivTask.setImageResource(R.drawable.live_party_mode_apply_bottom_dialog)
                }
            }?:run {
                ivTask.cancel()
                ivTask.clear()
                ivTask.setImageResource(data.icon)
            }
        }
    }

}
