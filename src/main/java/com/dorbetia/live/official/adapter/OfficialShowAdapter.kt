/*
 * Renders a list of official channel shows as cards in a RecyclerView and passes taps on follow,
 * replay, avatar and share back to an OnItemClickListener. The adapter keeps its own copy of the
 * items and an OfficialTheme parsed from OfficialChannelManager.config, reparsing only when that
 * config string changes. Each card's look depends on the show's state: living, ended or not
 * started. Click handlers are attached once per view holder and read the holder's current item at
 * click time, so recycled holders always report the show they currently display.
 */
package com.dorbetia.live.official.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.R
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.drawable.LiveDrawableOrientation
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.databinding.ItemOfficialChannelRoomBinding
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.official.bean.OfficialShowItem
import com.opensource.svgaplayer.SimpleSVGACallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OfficialShowAdapter : RecyclerView.Adapter<OfficialShowAdapter.OfficialRoomVH>() {
    var listener: OnItemClickListener? = null
    var isAnchor = false
    /**
     * Mutated in place by setItems and updateItemFollow; the list passed to setItems is copied,
     * not kept.
     */
    internal val items: MutableList<OfficialShowItem> = ArrayList()
    var theme = OfficialThemeUtil.defaultTheme
    /**
     * Last config string parsed into theme; starts empty, so the first updateTheme call parses
     * unless the manager's config is also empty.
     */
    private var officialChannelConfig = ""

    fun setItems(items: List<OfficialShowItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Theme is refreshed before the full redraw so every rebound card uses the current config.
        updateTheme()
        notifyDataSetChanged()
    }

    /**
     * Only items not yet followed are changed and notified, so repeated calls for the same account
     * cause no redraw.
     */
    fun updateItemFollow(accountId: String) {
        // A changed theme is picked up here, but only the notified rows are rebound with it; other
        // visible cards keep the old colours until they are bound again.
        updateTheme()
        for ((index, item) in items.withIndex()) {
            if (item.accountId == accountId && !item.isFollowed) {
                item.isFollowed = true
                notifyItemChanged(index)
            }
        }
    }

    private fun updateTheme() {
        val newConfig = OfficialChannelManager.config
        if (officialChannelConfig != newConfig) {
            theme = OfficialThemeUtil.parse(newConfig)
            officialChannelConfig = newConfig
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OfficialRoomVH {
        return OfficialRoomVH(
            binding = ItemOfficialChannelRoomBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            parent = parent
        )
    }

    override fun onBindViewHolder(
        holder: OfficialRoomVH,
        position: Int
    ) {
        // Every card gets a 5dp top margin and only the last one a 5dp bottom margin; with 3
        // items, position 2 gets both and positions 0 and 1 get top only.
        holder.itemView.getMarginLayoutParams().run {
            topMargin = dp2px(5)
            bottomMargin = if (position == itemCount - 1) {
                dp2px(5)
            } else {
                0
            }
        }
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class OfficialRoomVH(
        val binding: ItemOfficialChannelRoomBinding,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Set by bind and read by the click handlers, so it is null only before the first bind.
         */
        var item: OfficialShowItem? = null

        /**
         * Sizes are scaled from the parent's width at holder creation, against a 165-unit
         * reference width. They are not recomputed in bind.
         */
        init {
            binding.tvDuration.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            val width = parent.width
            binding.apply {
                // For a 330px parent, topHeight is 24*330/165 = 48 and dressHeight is 128. The
                // noble top margin is then 128*58/128 = 58. A parent not yet laid out (width 0)
                // gives all three as 0.
                val topHeight = (24f * width / 165f).toInt()
                flTop.layoutParams.height = topHeight
                flTop.requestLayout()
                val dressHeight = (64f * width / 165f).toInt()
                (ivNoble.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    (dressHeight * 58 / 128f).toInt()
                ivNoble.requestLayout()
            }
            bindListener()
        }

        private fun bindListener() {
            binding.apply {
                // Each handler reads item when tapped, not when attached, because the holder is
                // reused for different positions.
                ivFollowStatus.setOnClickListener { v: View? ->
                    item?.let {
                        listener?.onFollowClick(it)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                tvReplay.setOnClickListener { v: View? ->
                    item?.let {
                        // The replay button doubles as a "living" label, so taps only reach
                        // onReplayClick once the show has ended.
                        if (it.isLiveEnd()) {
                            listener?.onReplayClick(it)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                ivAvatar.setOnClickListener { v: View? ->
                    item?.let {
                        listener?.onAvatarClick(it)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                // The noble image is treated as part of the avatar and reports the same
                // onAvatarClick.
                ivNoble.setOnClickListener { v: View? ->
                    item?.let {
                        listener?.onAvatarClick(it)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                ivShare.setOnClickListener { v: View? ->
                    item?.let {
                        listener?.onShareClick(it)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                root.debugLongClick(this@OfficialRoomVH) { item }
            }
        }

        fun bind(item: OfficialShowItem) {
            this.item = item
            binding.apply {
                // The text is reset on every bind because the living branch below overwrites it,
                // and a recycled holder would otherwise keep the living label.
                tvReplay.text = getString(R.string.live_official_replay)
                tvScore.text = item.text1
                tvRank.text = item.text2
                tvScore.isVisible = !item.text1.isNullOrEmpty()
                tvRank.isVisible = !item.text2.isNullOrEmpty()
                if (item.isLiveEnd()) {
                    // Ended shows offer replay only to non-anchors and only when a replay URL
                    // exists; the living animation is stopped as well as hidden.
                    tvReplay.isVisible = !isAnchor && item.replayUrl.isNotEmpty()
                    bzivLiving.cancel()
                    bzivLiving.isGone = true
                } else {
                    // Hidden here for any show not yet ended, but the living branch further down
                    // makes it visible again as a label.
                    tvReplay.isGone = true
                    bzivLiving.isVisible = if (item.isLiving()) {
                        bzivLiving.setSvgaAssetsPath(
                            "official_channel_living_v2.svga",
                            object : SimpleSVGACallback() {},
                            true
                        )
                        true
                    } else {
                        bzivLiving.cancel()
                        false
                    }
                }
                if (item.isLiveNotStart()) {
                    // Sharing is offered only before the show starts, and only when it has an
                    // image and ShareBridge reports sharing is possible.
                    ivShare.isGone = item.image.isEmpty() || !ShareBridge.canShare()
                    ivShare.loadImage(theme.cardShareIcon)
                } else {
                    ivShare.isGone = true
                }
                if (item.isLiving()) {
                    setLivingTheme(theme)
                    tvReplay.text = getString(R.string.live_official_living)
                    tvReplay.isGone = false
                    animAvatar.isGone = false
                } else {
                    // The normal theme does not clear the avatar border set by setLivingTheme, so
                    // it is reset here for recycled holders.
                    setNormalTheme(theme)
                    ivAvatar.borderWidth = 0
                    animAvatar.isGone = true
                }
                tvName.text = item.nickname
                tvDuration.text = item.period
                tvDuration.setTextColor(theme.headerTextColor)
                ivAvatar.loadImageCircle(item.icon)
                // A theme follow icon is shown on a transparent background. Without one, the
                // built-in icon sits on the theme's primary colour.
                if (theme.followIcon.isNotEmpty()) {
                    ivFollowStatus.background = LiveDrawable.drawable {
                        colors = intArrayOf(0)
                        padding = 3
                        radius = 20
                    }
                    ivFollowStatus.loadImage(
                        theme.followIcon
                    )
                } else {
                    ivFollowStatus.background = LiveDrawable.drawable {
                        colors = intArrayOf(theme.primaryColor)
                        padding = 3
                        radius = 20
                    }
                    ivFollowStatus.setImageResource(R.drawable.live_official_follow)
                }
                // Followed shows hide the follow button entirely rather than showing a followed
                // state.
                ivFollowStatus.isGone = item.isFollowed
            }
        }

        /**
         * Every view that setLivingTheme restyles is reset here, apart from the avatar border
         * handled in bind and animAvatar, which bind hides. This way a holder reused from a living
         * card shows no leftover styling.
         */
        private fun ItemOfficialChannelRoomBinding.setNormalTheme(theme: OfficialTheme) {
            flTop.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.primaryColor)
                padding = 3
                radius = 20
            }
            tvReplay.setTextColor(theme.headerTextColor)
            tvReplay.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.primaryColor)
                padding = 3
                radius = 20
            }
            llContent.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.primaryColor)
                padding = 3
                radius = 20
            }
            ivSubContent.isGone = true
            tvName.setTextColor(theme.nameTextColor2)
            tvScore.setTextColor(theme.deseTextColor2)
            tvRank.setTextColor(theme.deseTextColor2)
        }

        /**
         * Living cards get a top-left to bottom-right gradient between the theme's start and end
         * colours. They also get an optional background image and an avatar ring in the theme's
         * border colour.
         */
        private fun ItemOfficialChannelRoomBinding.setLivingTheme(theme: OfficialTheme) {
            flTop.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.primaryColor1)
                radiusType = 3
                radius = 5
                paddingLeft = 10
                paddingRight = 10
            }
            tvReplay.setTextColor(theme.headerTextColor)
            tvReplay.setBackgroundResource(R.drawable.shape_plane)
            llContent.background = LiveDrawable.drawable {
                colors = intArrayOf(theme.startColor, theme.endColor)
                radius = 5
                orientation = LiveDrawableOrientation.TL_BR
            }
            if (theme.cardBgImg.isNotEmpty()) {
                ivSubContent.loadImage(theme.cardBgImg)
                ivSubContent.isGone = false
            } else {
                ivSubContent.isGone = true
            }
            tvName.setTextColor(theme.nameTextColor1)
            tvScore.setTextColor(theme.deseTextColor1)
            tvRank.setTextColor(theme.deseTextColor1)
            ivAvatar.borderWidth = dp2px(1)
            ivAvatar.borderColor = theme.headIconBorderColor
            // The ring radius is half of 30dp, matching a 30dp-wide circle.
            animAvatar.radius = dp2px(30) / 2
            animAvatar.color = theme.headIconBorderColor
            animAvatar.strokeWidth = dp2px(3)
        }
    }

    /**
     * Every callback receives the item bound to the holder when the tap happened.
     */
    interface OnItemClickListener {
        fun onFollowClick(item: OfficialShowItem)
        fun onReplayClick(item: OfficialShowItem)
        fun onAvatarClick(item: OfficialShowItem)
        fun onShareClick(item: OfficialShowItem)
    }
}
