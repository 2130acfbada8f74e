/*
 * Flattens date-keyed watch records into one RecyclerView list of mixed items and picks a view
 * holder for each item from its runtime type. The list holds date strings, records, a shared
 * load-more marker and empty markers. setData replaces the list, while addData appends a page;
 * both refresh the whole adapter. Record and load-more rows report cover, follow and load-more
 * taps through the optional listener. updateStatus and updateFollow change matching records in
 * place and refresh only those rows.
 */
package com.dorbetia.live.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.RoomStatusItem
import com.dorbetia.live.databinding.ItemLiveEmptyBinding
import com.dorbetia.live.databinding.ItemLiveViewHistoryBinding
import com.dorbetia.live.databinding.ItemLiveViewHistoryMoreBinding
import com.dorbetia.live.databinding.ItemLiveViewHistoryTitleBinding
import com.dorbetia.live.room.entity.LiveWatchRecord
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * LIMIT acts as the page size: a date group with at least LIMIT records gets a load-more item
 * after it, for example 20 records with LIMIT 20 but not 19.
 */
class LiveViewHistoryAdapter(
    val LIMIT: Int
) : RecyclerView.Adapter<LiveViewHistoryAdapter.VH<Any>>() {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val DATE = 0
        const val RECORD = 1
        const val MORE = 2
        const val EMPTY = 3
    }

    /**
     * One shared instance, so addData can find and remove the previous load-more item before it
     * appends a new page.
     */
    val more = More()

    var mList = ArrayList<Any>()
    var listener: Listener? = null

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Any> {
        val inflater = LayoutInflater.from(parent.context)
        // The cast holds because getItemViewType picks the holder from the same item's runtime
        // type, so each onBindView receives the type it expects.
        @Suppress("UNCHECKED_CAST")
        return when(viewType){
            DATE -> DateVH(ItemLiveViewHistoryTitleBinding.inflate(inflater, parent, false))
            MORE -> MoreVH(ItemLiveViewHistoryMoreBinding.inflate(inflater, parent, false))
            EMPTY -> EmptyVH(ItemLiveEmptyBinding.inflate(inflater, parent, false))
            else -> RecordVH(
                ItemLiveViewHistoryBinding.inflate(inflater, parent, false)
            )
        } as VH<Any>
    }

    override fun onBindViewHolder(vh: VH<Any>, position: Int) {
        vh.onBindView(getItem(position))
    }

    /**
     * Clearing first makes this a full replace, which also drops any Empty item added earlier.
     */
    fun setData(map: Map<String, List<LiveWatchRecord>>){
        mList.clear()
        addData(map)
    }

    // Keys are date headers; a full page of records under a date is followed by a load-more item.
    fun addData(map: Map<String, List<LiveWatchRecord>>){
        // Keys sort as plain strings, largest first.
        val keys = map.keys.sortedDescending()
        // Removing the old load-more item keeps it from staying between pages; it is added again
        // below only when the new group is full.
        mList.remove(more)
        keys.forEach { key ->
            if (!mList.contains(key)) {
                mList.add(key)
            }
            val list = map[key]
            if (list != null) {
                mList.addAll(list)
                if (list.size >= LIMIT) {
                    mList.add(more)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Appends after whatever the list already holds, without clearing it.
     */
    fun addEmpty(){
        mList.add(Empty())
        notifyDataSetChanged()
    }

    fun clear(){
        mList.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int) : Any = mList[position]

    /**
     * Any String is treated as a date header, and any type other than String, More or Empty is
     * bound as a record.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when(item){
            is String -> DATE
            is More -> MORE
            is Empty -> EMPTY
            else -> RECORD
        }
    }

    abstract class VH<T>(itemView: View) : RecyclerView.ViewHolder(itemView){
        abstract fun onBindView(item: T)
    }
    inner class DateVH(val binding: ItemLiveViewHistoryTitleBinding)
        : VH<String>(binding.root) {
        val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd")

        init {
            binding.tvTitle.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        }

        override fun onBindView(date: String) {
            binding.tvTitle.text = date
        }
    }

    inner class RecordVH(val binding: ItemLiveViewHistoryBinding)
        : VH<LiveWatchRecord>(binding.root){

        val _2dp = getDp(2f)
        val _4dp = getDp(4f)
        /**
         * Holds the last bound record, which the click handlers set once in init read, so after
         * recycling a tap acts on the row now shown.
         */
        var record: LiveWatchRecord? = null

        init {
            binding.accountStatus.setOnClickListener {
                onFollow(it)
            }
            binding.ivCover.setOnClickListener{
                // The local copy lets the null check apply to a mutable property.
                val record = record
                if (record != null) {
                    listener?.onItemClick(record.roomId)
                }
            }
        }

        override fun onBindView(record: LiveWatchRecord) {
            this.record = record
            val isFollowed: Boolean = record.isFollowed
            val isMyFans: Boolean = record.isMyFan
            binding.accountStatus.setStatus(isFollowed, isMyFans)
            ImageUtils.loadImage(
                binding.ivCover,
                QiniuUtils.getVersionUrl(record.cover, QiniuUtils.WIDTH_480),
                listOf<BitmapTransformation>(CenterCrop(), RoundedCorners(_4dp)),
            )
            binding.tvTitle.text = MultiLanguage.rtl(record.title)
            binding.tvName.text = MultiLanguage.rtl(record.name)
            if (record.isOnline){
                binding.layoutOnline.visibility = View.VISIBLE
            }else{
                binding.layoutOnline.visibility = View.GONE
            }
        }

        private fun onFollow(view: View) {
            val record = record
            if (record != null) {
                // Passes the record's current follow state rather than a new one; the row itself
                // changes only when updateFollow is called later.
                listener?.onFollowed(
                    accountId = record.accountId,
                    isFollowed = record.isFollowed,
                    roomId = record.roomId
                )
            }
        }
    }

    inner class MoreVH(val binding: ItemLiveViewHistoryMoreBinding)
        : VH<More>(binding.root){
        init {
            binding.tvLoadMore.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        }

        /**
         * The click handler is set again on every bind and does not depend on the item, since More
         * carries no data.
         */
        override fun onBindView(item: More) {
            itemView.setOnClickListener {
                listener?.onLoadMore()
            }
            binding.tvLoadMore.text = getStringGlobal(R.string.live_load_more)
        }
    }

    inner class EmptyVH(val binding: ItemLiveEmptyBinding)
        : VH<Empty>(binding.root){

        override fun onBindView(item: Empty) {
            binding.tvDesc.text = getStringGlobal(R.string.live_item_empty)
        }
    }

    /**
     * Callbacks for cover taps, load-more taps and follow-button taps; the adapter only reports
     * them.
     */
    interface Listener {
        fun onItemClick(roomId: Int)
        fun onLoadMore()
        fun onFollowed(accountId: String, isFollowed: Boolean, roomId: Int)
    }

    class More
    class Empty

    /**
     * Matches by room id, so a room listed under several dates has every row updated; a status of
     * 1 means online and any other value offline.
     */
    fun updateStatus(roomStatusItem: RoomStatusItem) {
        mList.forEachIndexed { index, item ->
            if (item is LiveWatchRecord) {
                if (item.roomId == roomStatusItem.id) {
                    item.isOnline = roomStatusItem.status == 1
                    item.isFollowed = roomStatusItem.isFollowed
                    item.isMyFan = roomStatusItem.isMyFans
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Matches by account id, so every record of that account, across rooms and dates, takes the
     * new follow state.
     */
    fun updateFollow(followResult: FollowAccountResult) {
        mList.forEachIndexed { index, any ->
            if (any is LiveWatchRecord){
                if (any.accountId == followResult.accountId) {
                    any.isFollowed = followResult.isFollowed
                    notifyItemChanged(index)
                }
            }
        }
    }
}
