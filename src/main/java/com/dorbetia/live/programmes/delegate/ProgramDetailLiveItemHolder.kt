/*
 * Binds one scheduled show in the programme detail list and switches the whole row between a
 * playing look and an idle look on each bind. setup always writes the default time text and grey
 * colour first; the playing branch then overwrites them, starts the scanning highlight and one
 * SVGA view, and shows the hot count. The idle branch stops the scanning and the playing SVGA view
 * and clears the playing styling. Because views are recycled, every field the playing branch
 * changes is reset again in the idle branch.
 */
package com.dorbetia.live.programmes.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.LiveShowItem
import com.dorbetia.live.programmes.databinding.ItemProgramDetailLiveItemSubBinding
import com.dorbetia.live.programmes.holder.SvgaHolder
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.live.programmes.utils.ProgrammesUtil
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible

class ProgramDetailLiveItemHolder(parent: ViewGroup) :
    SvgaHolder(parent, R.layout.item_program_detail_live_item_sub) {
    private val binding = ItemProgramDetailLiveItemSubBinding.bind(itemView)

    fun setup(item: LiveShowItem, size: Int) {
        loadAvatar(binding.ivAvatar, item.cover)
        binding.tvName.text = item.subtitle
        binding.tvTime.text = ProgrammesUtil.parseTime(item.startTime, item.endTime)
        binding.tvTime.setTextColor(Color.parseColor("#FF928BA5"))
        // Only the edge rows get a 4dp margin, and other rows are set back to 0 because the holder
        // may be reused. For example, with size 3, position 0 gets rightMargin 4dp, position 2
        // gets leftMargin 4dp, and position 1 gets neither.
        binding.viewRight.getMarginLayoutParams().rightMargin = if (adapterPosition == 0) 4.getDp() else 0
        binding.viewLeft.getMarginLayoutParams().leftMargin = if (adapterPosition == size - 1) 4.getDp() else 0
        if (isPlaying(item)) {
            binding.flContent.setBackgroundResource(R.drawable.gradient_734eff_6036ff_corner_8dp)
            binding.tvLiving.text = com.dorbetia.resource.R.string.live_programmes_playing_tag.getStringGlobal()
            // ivLiving2 is passed to stopSvga before ivLiving goes to startSvga, and the idle
            // branch swaps the two, so a reused holder does not keep the other state's view
            // started.
            stopSvga(binding.ivLiving2)
            startSvga(binding.ivLiving)
            binding.tvTime.text = com.dorbetia.resource.R.string.live_programmes_playing.getStringGlobal()
            binding.tvTime.setTextColor(Color.parseColor("#FF8769FF"))
            binding.rlHot.visibility = View.VISIBLE
            // If there is no room the text is blank; otherwise the room's hot value is shown as a
            // string.
            binding.tvHot.text = if (item.room == null) {
                ""
            } else {
                item.room?.hot.toString()
            }
            startScanning()
            // The listener is replaced on every bind so it holds the current item. An online item
            // opens its room and reports the room id, but if room is null nothing happens. An
            // offline item reports the show id and opens the user card.
            binding.root.setOnClickListener {
                if (isOnLine(item)) {
                    item.room?.also {
                        LiveBridge.toLiveRoom(it.id, from = "单期节目单")
                        ProgrammesSaDataUtil.reportDetailPageClick("进入直播间-${it.id}")
                    }
                } else {
                    ProgrammesSaDataUtil.reportDetailPageClick("节目排期-${item.id}")
                    toUserCard(item)
                }

            }
        } else {
            stopScanning()
            stopSvga(binding.ivLiving)
            // When idle, ivLiving2 is started only while the item is online, so it shows an online
            // but not playing entry.
            if (isOnLine(item)) {
                startSvga(binding.ivLiving2)
            } else {
                stopSvga(binding.ivLiving2)
            }

            binding.flContent.setBackgroundResource(R.drawable.shape_transparent_corner_8dp)
            binding.tvLiving.text = ""
            // INVISIBLE rather than GONE keeps the hot badge's space, so the row layout does not
            // shift between states.
            binding.rlHot.visibility = View.INVISIBLE

            binding.root.setOnClickListener {
                if (isOnLine(item)) {
                    item.room?.also {
                        LiveBridge.toLiveRoom(it.id, from = "单期节目单")
                        ProgrammesSaDataUtil.reportDetailPageClick("进入直播间-${it.id}")
                    }
                } else {
                    ProgrammesSaDataUtil.reportDetailPageClick("节目排期-${item.id}")
                    toUserCard(item)
                }
            }
        }
    }

    /**
     * The light image and the 15dp corner radius on all four corners are set again before each
     * start.
     */
    private fun startScanning() {
        binding.clLiving.toVisible()
        binding.scanningView.setLightImage(R.drawable.ic_programmers_scanning)
        binding.scanningView.setRadius(15.getDp(), 15.getDp(), 15.getDp(), 15.getDp())
        binding.scanningView.start()
    }

    private fun stopScanning() {
        binding.clLiving.toGone()
        binding.scanningView.stop()
    }

    /**
     * An empty cover falls back to the default room cover, and both paths use an 8dp corner
     * radius. A null view loads nothing.
     */
    private fun loadAvatar(avatar: ImageView?, cover: String) {
        if (cover.isEmpty()) {
            avatar?.loadImage(
                com.dorbetia.resource.R.drawable.live_room_default_cover,
                8.getDp()
            )
        } else {
            avatar?.loadImage(cover, radius = 8.getDp())
        }
    }
}
