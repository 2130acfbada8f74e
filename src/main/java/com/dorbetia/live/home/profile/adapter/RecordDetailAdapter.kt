/*
 * Lists LiveRecordItem rows and can add one extra loading row at the end. When loadMoreEnable is
 * set and the list is not empty, getItemCount adds that row and getItemViewType marks it
 * TYPE_LOADING. Binding the loading row invokes onLoadMoreListener. The two extension functions
 * turn second-based timestamps into display text.
 */
package com.dorbetia.live.home.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.databinding.ItemRecordDetailBinding
import com.dorbetia.live.base.ext.getLtr
import com.dorbetia.live.bean.LiveRecordItem
import com.dorbetia.live.databinding.ItemLoadMoreBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat

/**
 * list is a public var, and assigning it does not notify the adapter by itself.
 */
class RecordDetailAdapter(var list:List<LiveRecordItem> = listOf()):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Whole minutes come from integer division: begin 1000 and end 1150 give 150/60 = 2. If either
     * time is null, the result is an empty string.
     */
    fun LiveRecordItem.formatDuration():String{
        return if (end_time!=null && begin_time!=null){
            String.format(getStringGlobal(R.string.live_min),(end_time!!- begin_time!!)/60)
        }else{
            ""
        }

    }

    fun LiveRecordItem.formatTime():String{
        if (null != begin_time && null!= end_time){
            // The timestamps are in seconds, so they are multiplied by 1000L for millis2String. A
            // new SimpleDateFormat is built on each call and uses the device's default locale and
            // time zone.
            val start = TimeUtils.millis2String(begin_time!! * 1000L, SimpleDateFormat("yyyy-MM-dd HH:mm")).getLtr()
            val end = TimeUtils.millis2String(end_time!! * 1000L, SimpleDateFormat("yyyy-MM-dd HH:mm")).getLtr()
            return "$start ~ $end"
        }else return ""
    }

    //是否支持上拉加载
    var loadMoreEnable = false
    /**
     * This may stay unset; onBindViewHolder checks isInitialized, so binding the footer then does
     * nothing.
     */
    lateinit var onLoadMoreListener:()->Unit


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType== TYPE_LOADING){
            val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            FootVH(binding)
        }else {
            val binding = ItemRecordDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RecordDetailVH(binding)
        }

    }

    /**
     * For example, with loadMoreEnable on, 5 items give 6 rows and an empty list gives 0, so the
     * footer never appears alone and can never trigger a load.
     */
    override fun getItemCount(): Int {
        return if (loadMoreEnable){
            if (list.isNotEmpty()){
                list.size + 1
            }else 0
        }else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Only the last position becomes the loading row, and only while loadMoreEnable is on.
        return if (loadMoreEnable && position == itemCount-1){
            TYPE_LOADING
        }else
            TYPE_NORMAL
    }

    companion object{
        const val TYPE_NORMAL = 0
        const val TYPE_LOADING = 1
    }


    /**
     * The load callback fires on every bind of the footer, including after it is recycled and
     * scrolled back into view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordDetailVH){
            // list[position] stays in range because the footer, the only extra position, never
            // gets a RecordDetailVH.
            holder.onBindView(list[position])
        }else if (holder is FootVH && ::onLoadMoreListener.isInitialized){
            onLoadMoreListener.invoke()
        }
    }

    inner class RecordDetailVH(val binding: ItemRecordDetailBinding):RecyclerView.ViewHolder(binding.root) {

        var item: LiveRecordItem? = null
        init {
            binding.root.debugLongClick(this) {
                item
            }
        }

        fun onBindView(record: LiveRecordItem): ItemRecordDetailBinding {
            item = record
            binding.apply {
                tvName.text = record.title
                tvTime.text = record.formatTime()
                tvDuration.text = record.formatDuration()
                tvIncome.text = record.income.toString()
                tvAudience.text = record.audience_count.toString()
                tvFans.text = record.follow_count.toString()
                tvFreeGift.text = record.free_gift.toString()
                tvExp.text = record.exp.toString()
            }
            return binding
        }
    }

    /**
     * The footer holds only its inflated layout and binds no data.
     */
    class FootVH(val binding: ItemLoadMoreBinding):RecyclerView.ViewHolder(binding.root)

}
