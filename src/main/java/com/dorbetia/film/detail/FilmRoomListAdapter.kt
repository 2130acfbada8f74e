/*
 * Lists live rooms tied to a film. setItems replaces the list, and addItems appends one page while
 * telling RecyclerView only about the new range. Each bind fills a card with a cover, title,
 * streamer, certification badge, hot count, room state and reward icons, then sets the card's side
 * margins by position parity and writing direction. Tapping a card opens the room through
 * LiveBaseHook.
 */
package com.dorbetia.film.detail

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.film.databinding.ItemFilmListBinding
import com.dorbetia.live.base.bean.room.LiveRoom
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getLayoutInflater
import java.text.DecimalFormat

internal class FilmRoomListAdapter : RecyclerView.Adapter<FilmRoomListAdapter.VH>() {
    private val items = arrayListOf<Room>()

    //视图边距
    private val margin = getDp(12f)
    //分隔线
    private val divide = getDp(8f)

    fun setItems(data: List<Room>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun addItems(data: List<Room>) {
        val size = items.size
        // Appends at the old end, so existing positions and their parity-based margins stay valid.
        // For example, 10 rooms plus 5 inserts the range 10 to 14.
        items.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemFilmListBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(position, items[position])
        // Margins depend on position, so they are set again on every bind, not once at creation.
        setItemMargin(holder, position)
    }

    override fun getItemCount() = items.size

    class VH(val binding: ItemFilmListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int, room: Room) {
            // The room cover is used first, then the streamer icon, then the default drawable. The
            // same default also serves as placeholder while a URL loads.
            if (room.cover.isNotEmpty()) {
                binding.ivCover.loadImage(
                    QiniuUtils.getVersionUrl(
                        room.cover,
                        QiniuUtils.HALF_SCREEN
                    ), placeholder = R.drawable.live_room_default_cover
                )
            } else if (room.streamer.icon.isNotEmpty()) {
                binding.ivCover.loadImage(
                    QiniuUtils.getVersionUrl(
                        room.streamer.icon,
                        QiniuUtils.HALF_SCREEN
                    ), placeholder = R.drawable.live_room_default_cover
                )
            } else {
                binding.ivCover.loadImage(R.drawable.live_room_default_cover)
            }
            binding.tvTitle.text = room.title
            binding.tvName.text = room.streamer.nickname
            room.streamer.officialCertification?.let { officialCertification ->
                binding.ivCert.isVisible = true
                binding.ivCert.loadImage(
                    QiniuUtils.getVersionUrl(
                        officialCertification.icon,
                        QiniuUtils.WIDTH_100_NO_WEBP
                    )
                )
            } ?: run {
                // Clearing the image stops a recycled card from showing the previous room's badge.
                binding.ivCert.isVisible = false
                binding.ivCert.clear()
            }

            val num = room.hot
            try {
                // Values above 10000 are shown in units of ten thousand with two decimals. For
                // example, 25678 becomes 2.5678, formatted "2.57W". Exactly 10000 is printed as
                // "10000".
                if (num > 10000) {
                    val decimalFormat = DecimalFormat("#.00")
                    val w = decimalFormat.format(num / 10000.0f)
                    binding.tvHot.text = "${w}W"
                } else {
                    binding.tvHot.text = "$num"
                }
            } catch (e: Exception) {
                // Falls back to the raw number if formatting throws.
                binding.tvHot.text = "$num"
            }

            // Must run before the reward checks below, because they read roomStateView's
            // visibility, which this call sets.
            setRoomState(room)

            if (room.hasRedpacket()) {
                val offset = if (binding.roomStateView.isVisible) {
                    // When the state view is showing, the red-packet icon moves down 24dp.
                    getDpf(24)
                } else {
                    0f
                }
                binding.ivRedpaper.translationY = offset
                binding.ivRedpaper.isVisible = true
            } else {
                binding.ivRedpaper.isVisible = false
            }
            if (room.hasLottery()) {
                // Uses the same 24dp offset rule as the red-packet icon.
                val offset = if (binding.roomStateView.isVisible) {
                    getDpf(24)
                } else {
                    0f
                }
                binding.ivReward.translationY = offset
                binding.ivReward.isVisible = true
            } else {
                binding.ivReward.isVisible = false
            }
            binding.root.setAntiShakeListener {
                LiveBaseHook.toLiveRoom(room.id, "FilmDetailPage")
            }
        }

        /**
         * Converts the room with LiveRoom.from and always leaves the state view visible.
         */
        private fun setRoomState(item: Room) {
            val liveRoom = LiveRoom.from(item)
            binding.roomStateView.apply {
                isVisible = true
                setLiveRoom(liveRoom)
            }
        }
    }

    private fun setItemMargin(holder: VH, position: Int) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // With 0 for even positions, the parity decides which side gets the outer 12dp margin.
        val result = position % 2
        // In RTL the two sides are swapped. Even positions get 4dp left and 12dp right, and odd
        // positions get 12dp left and 4dp right.
        if (GlobalDirectionUtil.isRtl()) { //RTL 状态下 需要做布局调整
            if (result != 0) {
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = divide / 2
            } else {
                layoutParams.leftMargin = divide / 2
                layoutParams.rightMargin = margin
            }
        } else {
            // In LTR, even positions get 12dp left and 4dp right, and odd positions get 4dp left
            // and 12dp right.
            if (result != 0) {
                layoutParams.leftMargin = divide / 2
                layoutParams.rightMargin = margin
            } else {
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = divide / 2
            }
        }
    }
}
