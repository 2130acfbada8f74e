/*
 * Shows official-channel show cards in a RecyclerView, styling each card by its live state and by
 * a theme parsed from the official channel config. setItems replaces the whole list, refreshes the
 * theme and redraws every row, while updateItemFollow marks matching accounts as followed and
 * redraws only those rows. Each view holder sizes its header and noble badge from the parent's
 * width when it is created, and it sends taps to the shared listener. On bind, it picks the living
 * or normal styling. All holders share one theme, which is parsed again only when the config
 * string changes.
 */
package com.dorbetia.live.room.officialRoom.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.drawable.LiveDrawableOrientation
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.official.adapter.OfficialTheme
import com.dorbetia.live.official.adapter.OfficialThemeUtil
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.official.databinding.ItemOfficialChannelRoomBinding
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.bean.OfficialShowItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.opensource.svgaplayer.SimpleSVGACallback

class OfficialShowAdapter : RecyclerView.Adapter<OfficialShowAdapter.OfficialRoomVH>() {
    /**
     * The adapter owns this list, and setItems copies into it, so later changes to the caller's
     * list do not reach the rows.
     */
    private val items = ArrayList<OfficialShowItem>()
    /**
     * When true, ended shows never show the replay button. It is read at bind time, so a change
     * only affects rows bound afterwards.
     */
    var isAnchor = false
    var listener: OnItemClickListener? = null
    /**
     * Every holder reads this theme. It starts as the default and is replaced only by updateTheme.
     */
    private var theme = OfficialThemeUtil.defaultTheme
    /**
     * Holds the config string the current theme was parsed from. updateTheme compares against it
     * to skip parsing an unchanged config again.
     */
    private var officialChannelConfig = ""
    /**
     * The theme is refreshed before notifyDataSetChanged so that every rebound row uses the
     * current config.
     */
    fun setItems(items: List<OfficialShowItem>) {
        this.items.clear()
        this.items.addAll(items)
        updateTheme()
        notifyDataSetChanged()
    }

    /**
     * 更新关注状态变化
     */
    fun updateItemFollow(accountId: String) {
        // The theme is refreshed first so that rows redrawn below pick up any config change.
        updateTheme()
        // The scan does not stop at the first match, so every row with this accountId is updated.
        // Rows already followed are skipped to avoid a rebind that would change nothing.
        for ((index, item) in items.withIndex()) {
            if (item.accountId == accountId) {
                if (!item.isFollowed) {
                    item.isFollowed = true
                    notifyItemChanged(index)
                }
            }
        }
    }

    private fun updateTheme() {
        val config = OfficialChannelManager.getConfig()
        // This is a plain string comparison. Fetching the same config twice keeps the existing
        // theme object, while any difference parses it again.
        if (officialChannelConfig != config) {
            theme = OfficialThemeUtil.parse(config)
            officialChannelConfig = config
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficialRoomVH {
        val binding = ItemOfficialChannelRoomBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return OfficialRoomVH(binding, parent)
    }

    override fun onBindViewHolder(holder: OfficialRoomVH, position: Int) {
        // Margins are reset on every bind because holders are recycled. Otherwise a holder last
        // used for the final row would keep its bottom margin. With 3 items, position 2 gets 5dp
        // top and bottom, and positions 0 and 1 get 5dp top and 0 bottom.
        val params = holder.itemView.getMarginLayoutParams()
        params.topMargin = 5.getDp()
        params.bottomMargin = if (position == itemCount - 1) {
            5.getDp()
        } else {
            0
        }
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class OfficialRoomVH(
        val binding: ItemOfficialChannelRoomBinding,
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind. The click handlers read it when tapped, so they act on
         * whatever item this holder currently shows.
         */
        private var item: OfficialShowItem? = null

        init {
            binding.tvDuration.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            // Sizes are computed once per holder from the parent's width at creation time, so they
            // do not follow later width changes.
            val width = parent.width
            val topParams = binding.flTop.layoutParams
            // The header height keeps a 24:165 ratio to the width. For example, a width of 330px
            // gives a height of 48px.
            topParams.height = (24f * width / 165f).toInt()
            binding.flTop.requestLayout()
            (binding.ivNoble.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ((width * 64f / 165f).toInt() * 0.453125f).toInt()
            binding.ivNoble.requestLayout()
            bindListener()
        }

        private fun bindListener() {
            binding.ivFollowStatus.setOnClickListener {
                item?.let { listener?.onFollowClick(it) }
            }
            binding.tvReplay.setOnClickListener {
                // A tap is forwarded only for ended shows. While a show is live, the same view
                // shows the living label, so taps on it do nothing.
                item?.takeIf { item -> item.isLiveEnd() }
                    ?.let { listener?.onReplayClick(it) }
            }
            binding.ivAvatar.setOnClickListener {
                item?.let { listener?.onAvatarClick(it) }
            }
            // A tap on the noble badge is reported as an avatar tap.
            binding.ivNoble.setOnClickListener {
                item?.let { listener?.onAvatarClick(it) }
            }
            binding.ivShare.setOnClickListener {
                item?.let { listener?.onShareClick(it) }
            }
            binding.root.debugLongClick(this) { item }
        }

        fun bind(item: OfficialShowItem) {
            this.item = item
            // The text is reset on every bind because living rows overwrite it with the living
            // label further down.
            binding.tvReplay.text = getStringGlobal(R.string.live_official_replay)
            binding.tvScore.text = item.text1
            binding.tvRank.text = item.text2
            binding.tvScore.visibility =
                if (item.text1.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvRank.visibility =
                if (item.text2.isNullOrEmpty()) View.GONE else View.VISIBLE
            // For an ended show, replay appears only for a non-anchor with a non-empty replay URL,
            // and the living animation is stopped. Otherwise replay is hidden, and the SVGA
            // animation plays only when the show is living.
            if (item.isLiveEnd()) {
                // 有回放
                binding.tvReplay.isVisible = !isAnchor && item.replayUrl.isNotEmpty()
                binding.bzivLiving.cancel()
                binding.bzivLiving.isVisible = false
            } else {
                binding.tvReplay.isVisible = false
                binding.bzivLiving.isVisible = if (item.isLiving()) {
                    binding.bzivLiving.setSvgaAssetsPath(
                        "official_channel_living_v2.svga",
                        object : SimpleSVGACallback() {},
                        true
                    )
                    true
                } else {
                    binding.bzivLiving.cancel()
                    false
                }
            }
            // The share icon appears only for shows that have not started, have a non-empty image,
            // and can be shared.
            if (item.isLiveNotStart()) {
                binding.ivShare.isVisible = item.image.isNotEmpty() && ShareBridge.canShare()
                binding.ivShare.loadImage(theme.cardShareIcon)
            } else {
                binding.ivShare.isVisible = false
            }
            // Living overrides the tvReplay state set above. It becomes a visible living label
            // whatever the value of isAnchor.
            if (item.isLiving()) {
                // 正在直播
                setLivingTheme(theme)
                binding.tvReplay.text = getStringGlobal(R.string.live_official_living)
                binding.tvReplay.isVisible = true
                binding.animAvatar.isVisible = true
            } else {
                // 未直播、直播结束有回放
                setNormalTheme(theme)
                // setNormalTheme leaves the avatar border alone, so it is cleared here. This
                // undoes the 1dp border that setLivingTheme may have left on a recycled holder.
                binding.ivAvatar.setBorderWidth(0)
                binding.animAvatar.isVisible = false
            }
            binding.tvName.text = item.nickname
            binding.tvDuration.text = item.period
            binding.tvDuration.setTextColor(theme.headerTextColor)
            binding.ivAvatar.loadImageCircle(item.icon)
            // 设置关注按钮
            binding.ivFollowStatus.apply {
                // If the theme supplies a follow icon, that icon is loaded over a transparent
                // background. Otherwise the bundled follow icon is shown on a pill in the primary
                // color.
                if (theme.followIcon.isNotEmpty()) {
                    background = LiveDrawable.drawable {
                        colors = intArrayOf(Color.TRANSPARENT)
                        padding = 3
                        radius = 20
                    }
                    ImageUtils.loadImage(this, theme.followIcon)
                } else {
                    background = LiveDrawable.drawable {
                        colors = intArrayOf(theme.primaryColor)
                        padding = 3
                        radius = 20
                    }
                    setImageResource(com.dorbetia.live.official.R.drawable.live_official_follow)
                }
            }
            // updateItemFollow sets isFollowed and rebinds, which hides this button.
            binding.ivFollowStatus.isVisible = !item.isFollowed
        }

        /**
         * 普通主题
         */
        private fun setNormalTheme(theme: OfficialTheme) {
            // This restyles the views setLivingTheme changes, except the avatar border and the
            // animated ring, which bind resets. Without it, a recycled holder would keep its
            // living colors.
            binding.flTop.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.primaryColor)
                radiusType = 3
                radius = 5
                paddingLeft = 10
                paddingRight = 10
            }
            binding.tvReplay.setTextColor(theme.headerTextColor)
            binding.tvReplay.background = LiveDrawable.drawable {
                colors = intArrayOf(Color.TRANSPARENT)
                paddingLeft = 8
                paddingRight = 8
                radius = 100
                strokeWidth = 1
                strokeColor = theme.headerTextColor
            }
            binding.llContent.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.secondaryColor)
                radius = 5
            }
            // The card background image belongs only to the living styling, so it is hidden here.
            binding.ivSubContent.isVisible = false
            binding.tvName.setTextColor(theme.nameTextColor2)
            binding.tvScore.setTextColor(theme.deseTextColor2)
            binding.tvRank.setTextColor(theme.deseTextColor2)
        }

        /**
         * 直播主题
         */
        private fun setLivingTheme(theme: OfficialTheme) {
            binding.flTop.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.primaryColor1)
                radiusType = 3
                radius = 5
                paddingLeft = 10
                paddingRight = 10
            }
            binding.tvReplay.setTextColor(theme.headerTextColor)
            // The living label uses a fixed drawable resource instead of the outlined pill drawn
            // in setNormalTheme.
            binding.tvReplay.setBackgroundResource(com.dorbetia.live.official.R.drawable.shape_plane)
            binding.llContent.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.startColor, theme.endColor)
                radius = 5
                orientation = LiveDrawableOrientation.TL_BR
            }
            // The image is shown only when the theme supplies one. Otherwise it is hidden so that
            // a recycled holder does not keep a previous image.
            if (theme.cardBgImg.isNotEmpty()) {
                binding.ivSubContent.loadImage(theme.cardBgImg)
                binding.ivSubContent.isVisible = true
            } else {
                binding.ivSubContent.isVisible = false
            }
            binding.tvName.setTextColor(theme.nameTextColor1)
            binding.tvScore.setTextColor(theme.deseTextColor1)
            binding.tvRank.setTextColor(theme.deseTextColor1)
            binding.ivAvatar.setBorderWidth(1.getDp())
            binding.ivAvatar.setBorderColor(theme.headIconBorderColor)
            // The ring radius is half of 30dp, which is 15dp, and its color matches the avatar
            // border.
            binding.animAvatar.radius = 30.getDp() / 2
            binding.animAvatar.color = theme.headIconBorderColor
            binding.animAvatar.strokeWidth = 3.getDp()
        }
    }

    /**
     * Each callback receives the item bound to the tapped holder. onReplayClick fires only for
     * ended shows, and onAvatarClick fires for both the avatar and the noble badge.
     */
    interface OnItemClickListener {
        fun onAvatarClick(item: OfficialShowItem)

        fun onReplayClick(item: OfficialShowItem)

        fun onFollowClick(item: OfficialShowItem)

        fun onShareClick(item: OfficialShowItem)
    }
}
