/*
 * Drives a multi-type RecyclerView list of programme data: a banner carousel, a schedule list,
 * section titles and album cards. Each view type is the id of its layout resource. Banner and
 * schedule holders are inflated through their binding class and kept in two lists, so that
 * setFront can resume or pause every banner and release can destroy both kinds. The isFront flag
 * is the shared state: banners restart their auto-scroll on bind or attach only while it is true.
 * Detaching a holder pauses it and recycling destroys it, and release is the teardown for holders
 * that are still kept.
 */
package com.dorbetia.live.programmes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.widget.recycler.common.MultiCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.official.replay.LiveReplayActivity
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.AlbumItem
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.bean.ProgrammesAdapterBean
import com.dorbetia.live.programmes.bean.ProgrammesAdapterSortBean
import com.dorbetia.live.programmes.bean.ProgrammesBannerList
import com.dorbetia.live.programmes.bean.ScheduleList
import com.dorbetia.live.programmes.bean.Title
import com.dorbetia.live.programmes.databinding.ItemLiveProgrammesBannerBinding
import com.dorbetia.live.programmes.databinding.ItemProgramDescBinding
import com.dorbetia.live.programmes.databinding.ItemProgramDescTitleBinding
import com.dorbetia.live.programmes.databinding.ItemProgrammesPlayListBinding
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.sawa.base.extension.debugLongClick
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ProgrammesAdapter(
    context: AppCompatActivity
) : MultiCommonAdapter<ProgrammesAdapterBean>(context) {

    /**
     * Layout ids serve as view-type ids, so getItemType and onCreateViewHolder must compare
     * against these same four values.
     */
    private val TYPE_BANNER = R.layout.item_live_programmes_banner
    private val TYPE_PROGRAM_LIST = R.layout.item_programmes_play_list
    private val TYPE_PROGRAM = R.layout.item_program_desc
    private val TYPE_PROGRAM_TITLE = R.layout.item_program_desc_title
    /**
     * Every banner and schedule holder created is kept here until release, whether or not it is
     * still attached.
     */
    private val banners = mutableListOf<ProgrammesBannerVH>()
    private val schedules = mutableListOf<ProgrammesScheduleVH>()
    private var isFront = false

    interface OnProgrammesAdapterClickListener {
        fun onAlbumClick(item: AlbumItem)
    }

    var onProgrammesAdapterClickListener: OnProgrammesAdapterClickListener? = null

    override fun getItemType(position: Int): Int {
        // Any bean that is none of the three matched types gets the album card layout.
        return when (val item = getItem(position)) {
            is ProgrammesBannerList -> TYPE_BANNER
            is ScheduleList -> TYPE_PROGRAM_LIST
            is Title -> TYPE_PROGRAM_TITLE
            else -> TYPE_PROGRAM
        }
    }

    override fun convert(vh: RCommonViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ProgrammesBannerList -> bindBanners(item.datas, vh, position)
            is ScheduleList -> bindScheduleList(item, vh, position)
            is Title -> bindTitle(item.title, vh, position)
            is AlbumItem -> bindAlbum(item, vh)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RCommonViewHolder {
        // The banner and schedule holders wrap their own binding instead of the base holder, so
        // those two types return early and skip super.
        if (viewType == TYPE_BANNER) {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection; Boolean::class.java is the primitive boolean, so it matches that
            // signature. The false argument leaves attaching to the RecyclerView.
            val item =
                ItemLiveProgrammesBannerBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                    .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemLiveProgrammesBannerBinding
            val vh = ProgrammesBannerVH(item)
            banners.add(vh)
            return vh
        }
        if (viewType == TYPE_PROGRAM_LIST) {
            val item =
                ItemProgrammesPlayListBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                    .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemProgrammesPlayListBinding
            val vh = ProgrammesScheduleVH(mContext as AppCompatActivity, item)
            schedules.add(vh)
            return vh
        }
        // The remaining types are inflated by the base adapter, and their bindings are attached
        // here so bindAlbum and bindTitle can cast vh.viewBinding.
        return super.onCreateViewHolder(parent, viewType).apply {
            when (viewType) {
                TYPE_PROGRAM_TITLE -> {
                    viewBinding = ItemProgramDescTitleBinding.bind(itemView)
                }
                TYPE_PROGRAM -> {
                    viewBinding = ItemProgramDescBinding.bind(itemView)
                }
            }
        }
    }

    private fun bindAlbum(item: AlbumItem, vh: RCommonViewHolder) {
        val binding = vh.viewBinding as ItemProgramDescBinding
        binding.root.debugLongClick("ProgrammesAdapter - bindAlbum()") {
            item
        }
        // A URL that is not empty loads with the default cover as its error fallback; an empty or
        // null cover loads the default drawable directly.
        binding.ivCover.setCornerRadius(6)
        if (item.cover.isNotNullOrEmpty()) {
            Glide.with(mContext)
                .load(item.cover)
                .error(com.dorbetia.resource.R.drawable.live_room_default_cover)
                .into(binding.ivCover)
        } else {
            Glide.with(mContext)
                .load(com.dorbetia.resource.R.drawable.live_room_default_cover)
                .into(binding.ivCover)
        }
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
        binding.tvTime.text = item.subtitle
        // Up to four playbacks fill the slots in reverse naming order: playbacks[0] goes to
        // playback4 and playbacks[3] to playback1. With 2 playbacks, playback4 and playback3 are
        // shown and playback2 and playback1 are made invisible, so they keep their space in the
        // row.
        if (item.playbacks.isNullOrEmpty()) {
            binding.llPlayback.isVisible = false
        } else {
            binding.llPlayback.isVisible = true
            val playback4 = item.playbacks[0]
            setupPlayback(playback4, binding.playback4.root)
            if (item.playbacks.size > 1) {
                val playback3 = item.playbacks[1]
                setupPlayback(playback3, binding.playback3.root)
            } else {
                binding.playback3.root.isInvisible = true
            }
            if (item.playbacks.size > 2) {
                val playback2 = item.playbacks[2]
                setupPlayback(playback2, binding.playback2.root)
            } else {
                binding.playback2.root.isInvisible = true
            }
            if (item.playbacks.size > 3) {
                val playback1 = item.playbacks[3]
                setupPlayback(playback1, binding.playback1.root)
            } else {
                binding.playback1.root.isInvisible = true
            }
        }
        binding.root.setOnClickListener {
            onProgrammesAdapterClickListener?.onAlbumClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setupPlayback(playback: LiveShow, content: View) {
        // A recycled holder may have had this slot hidden by an album with fewer playbacks, so it
        // is made visible again before binding.
        content.isVisible = true
        if (playback.cover.isNotNullOrEmpty()) {
            Glide.with(mContext)
                .load(playback.cover)
                .error(com.dorbetia.resource.R.drawable.live_room_default_cover)
                .into(content.findViewById<ImageView>(R.id.iv_cover))
        } else {
            Glide.with(mContext)
                .load(com.dorbetia.resource.R.drawable.live_room_default_cover)
                .into(content.findViewById<ImageView>(R.id.iv_cover))
        }
        content.findViewById<TextView>(R.id.tv_title).text = playback.title
        content.findViewById<TextView>(R.id.tv_subtitle).text = playback.subtitle
        content.setOnClickListener {
            ProgrammesSaDataUtil.reportListPageClick("点击回放-${playback.title}-${playback.id}")
            // A null link is passed on as an empty string.
            LiveReplayActivity.start(mContext, 0, playback.link ?: "", 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun bindScheduleList(
        list: ScheduleList,
        vh: RCommonViewHolder,
        position: Int
    ) {
        // A holder of another class is skipped without binding.
        if (vh !is ProgrammesScheduleVH) return
        vh.binding.tvPlayListTitle.text = list.title
        vh.onBindView(list, position, this)
    }

    private fun bindBanners(
        banners: List<LiveHotBanner>,
        vh: RCommonViewHolder,
        position: Int
    ) {
        if (vh !is ProgrammesBannerVH) return
        vh.onBindView(banners, position)
        // onBindView cancels the holder's pending auto-scroll, so it is restarted here only while
        // the page is in front.
        if (isFront) {
            vh.onResume()
        }
    }

    private fun bindTitle(title: String, vh: RCommonViewHolder, position: Int) {
        val binding = vh.viewBinding as ItemProgramDescTitleBinding
        binding.root.debugLongClick("ProgrammesAdapter - bindTitle()") {
            title
        }
        binding.tvTitle.text = title
    }

    /**
     * Replaces the first ScheduleList in place if there is one. Otherwise it inserts before the
     * first sortable bean whose sort is at least the new one's, or appends if there is none.
     * Example: sort values [1, 3, 5] and a new sort of 4 insert at index 2, before the 5; an equal
     * sort also goes before the existing item.
     */
    fun updateScheduleList(schedules: ScheduleList) {
        val index = datas.indexOfFirst {
            it is ScheduleList
        }
        if (index == -1) {
            //找空位
            val sortIndex = datas.indexOfFirst {
                it is ProgrammesAdapterSortBean && it.sort >= schedules.sort
            }
            if (sortIndex == -1) {
                addData(schedules, true)
            } else {
                insertData(schedules, sortIndex)
            }
        } else {
            updateData(schedules, index)
        }
    }

    /**
     * Stores the flag for later binds and attaches, then resumes or pauses every banner holder
     * created so far.
     */
    fun setFront(isFront: Boolean) {
        this.isFront = isFront
        banners.forEach { vh ->
            if (isFront) {
                vh.onResume()
            } else {
                vh.onPause()
            }
        }
    }

    /**
     * Destroys and forgets every kept holder; both lists are empty afterwards.
     */
    fun release() {
        banners.forEach { it.onDestroy() }
        banners.clear()
        schedules.forEach { it.onDestroy() }
        schedules.clear()
    }

    override fun onViewAttachedToWindow(holder: RCommonViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Auto-scroll resumes on attach only while in front, but detach always pauses, so an
        // off-screen banner never keeps scrolling.
        if (isFront && holder is ProgrammesBannerVH) {
            holder.onResume()
        }
    }

    override fun onViewDetachedFromWindow(holder: RCommonViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ProgrammesBannerVH) {
            holder.onPause()
        }
    }

    /**
     * Recycling cancels the holder's pending callbacks, but it stays in the banner or schedule
     * list until release.
     */
    override fun onViewRecycled(holder: RCommonViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ProgrammesBannerVH -> {
                holder.onDestroy()
            }
            is ProgrammesScheduleVH -> {
                holder.onDestroy()
            }
        }
    }

}
