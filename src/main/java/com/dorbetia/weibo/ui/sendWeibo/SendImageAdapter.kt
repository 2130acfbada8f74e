/*
 * Backs a grid of picked images in which a row with id -1L is the add tile rather than an image.
 * State is restored through setSaveJson, which appends that placeholder while fewer than 9 images
 * are loaded, and read back through getters that all skip the placeholder. Row clicks and delete
 * taps go to the Listener, drag reordering goes through isCanDrag and onMove, and review results
 * flag rows through updateItemViolation.
 */
package com.dorbetia.weibo.ui.sendWeibo

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.ext.loadBlur
import com.dorbetia.weibo.bean.SendImageInfo
import com.dorbetia.weibo.databinding.ItemWeiboSendImageBinding
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONArray

class SendImageAdapter internal constructor(private val listener: Listener) :
    RecyclerView.Adapter<SendImageAdapter.SendImageVH>() {
    /**
     * Real images in display order, usually followed by the -1L placeholder.
     */
    private val items = arrayListOf<SendImageInfo>()

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter, then
     * redraws every row.
     */
    fun setItems(items: List<SendImageInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItems(): List<SendImageInfo>{
        val list = arrayListOf<SendImageInfo>()
        items.forEach {
            if (it.id!= -1L){
                list.add(it)
            }
        }
        return list
    }

    fun getImageUris(): List<Uri>{
        val list = arrayListOf<Uri>()
        items.forEach {
            if (it.id!= -1L){
                list.add(it.uri)
            }
        }
        return list
    }

    /**
     * Only real images are serialized: empty items give an empty string, while items holding just
     * the placeholder give "[]". Entries whose toJSON returns null are skipped, and any exception
     * yields an empty string.
     */
    fun getSaveJson(): String {
        if (items.isEmpty()) {
            return ""
        }
        return try {
            val array = JSONArray()
            items.forEach {
                if (it.id != -1L) {
                    it.toJSON()?.let { it1 -> array.put(it1) }
                }
            }
            array.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Rebuilds items from saved JSON. A parse error is logged and entries parsed before it are
     * kept, so an empty or unparseable string ends as a single placeholder row.
     */
    fun setSaveJson(json: String) {
        val list = arrayListOf<SendImageInfo>()
        if (json.isNotEmpty()) {
            try {
                val array = JSONArray(json)
                var i = 0
                while (i < array.length()) {
                    // Elements for which fromJSON returns null are dropped.
                    SendImageInfo.fromJSON(array.getJSONObject(i))?.let {
                        list.add(it)
                    }
                    i++
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The add tile appears only below 9 images: 3 saved images give 4 rows, while 9 give 9
        // rows and no placeholder.
        if (list.size < 9) {
            list.add(SendImageInfo(-1L, Uri.EMPTY))
        }
        setItems(list)
    }

    fun getSelectIds(): List<Long> {
        val list = arrayListOf<Long>()
        items.forEach {
            if (it.id != -1L) {
                list.add(it.id)
            }
        }
        return list
    }

    /**
     * Removes the last entry with the given id; an unknown id changes nothing.
     */
    fun removeItem(id: Long) {
        val index = items.indexOfLast { it.id == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // A full grid has no add tile, so one is appended: removing one of 9 images leaves 8
            // rows plus the placeholder at index 8.
            items.find { it.id == -1L } ?: let {
                items.add(SendImageInfo(-1L, Uri.EMPTY))
                notifyItemInserted(items.size - 1)
            }
        }
    }

    fun onMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < 0 || fromPosition >= items.size || toPosition < 0 || toPosition >= items.size) {
            return false
        }
        // Dropping onto the placeholder is refused, so the add tile stays after the images.
        if (items[toPosition].id == -1L) {
            return false
        }
        // Removing and then inserting at toPosition shifts the rows in between, matching
        // notifyItemMoved: moving 0 to 2 in [A,B,C,+] gives [B,C,A,+].
        val selectInfo = items.removeAt(fromPosition)
        items.add(toPosition, selectInfo)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Only real images can start a drag; the placeholder and out-of-range positions cannot.
     */
    fun isCanDrag(position: Int): Boolean {
        return position in items.indices && items[position].id != -1L
    }

    /**
     * Publishing needs at least one image and no entry flagged as a violation.
     */
    fun isCanPublish(): Boolean {
        items.forEach {
            if (it.isViolation) {
                return false
            }
        }
        return hasImage()
    }

    /**
     * 更新查询的审核状态
     */
    fun updateItemViolation(status: List<Boolean>){
        // Statuses match items by position, with true meaning the image passed, so the stored flag
        // is the negation.
        if (status.isEmpty()){
            return
        }
        items.forEachIndexed { index, item ->
            if (index>= status.size){
                // This return leaves updateItemViolation itself once the statuses run out, so
                // trailing rows such as the placeholder keep their flags.
                return
            }
            val isViolation = !status[index]
            if (item.isViolation != isViolation){
                item.isViolation = isViolation
                notifyItemChanged(index)
            }
        }
    }

    fun hasImage(): Boolean {
        items.forEach {
            if (it.id != -1L) {
                return true
            }
        }
        return false
    }

    /**
     * The add tile reports onClickAdd, image rows report onItemClick with their position, and the
     * delete icon reports onDelete with the bound entry.
     */
    interface Listener {
        fun onClickAdd()
        fun onDelete(item: SendImageInfo)
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendImageVH {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
        // with a null receiver, passing false so RecyclerView attaches the row itself.
        return SendImageVH(
            ItemWeiboSendImageBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
                .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemWeiboSendImageBinding,
            listener
        )
    }

    override fun onBindViewHolder(holder: SendImageVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class SendImageVH(val binding: ItemWeiboSendImageBinding, private val listener: Listener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind; click handlers read it, so they act on the row currently shown and do
         * nothing before the first bind.
         */
        private var info: SendImageInfo? = null

        init {
            binding.root.setOnClickListener {
                info?.let {
                    if (it.id == -1L) {
                        listener.onClickAdd()
                    } else {
                        // The position is read at click time, so it reflects moves and removals
                        // since binding.
                        listener.onItemClick(absoluteAdapterPosition)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.ivDelete.setOnClickListener {
                info?.let {
                    listener.onDelete(it)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Mirrors the delete icon horizontally in right-to-left layouts.
            if (itemView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.ivDelete.scaleX = -1f
            } else {
                binding.ivDelete.scaleX = 1f
            }
        }

        /**
         * Both branches set every visibility because a recycled holder may last have shown the
         * other kind of row.
         */
        fun bind(info: SendImageInfo) {
            this.info = info
            if (info.id == -1L) {
                binding.layoutViolation.visibility = View.GONE
                binding.ivImage.visibility = View.GONE
                binding.ivImageStroke.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
                binding.layoutAdd.visibility = View.VISIBLE
            } else {
                binding.layoutAdd.visibility = View.GONE
                binding.ivImage.visibility = View.VISIBLE
                binding.ivImageStroke.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE
                if (info.isViolation){
                    binding.layoutViolation.visibility = View.VISIBLE
                    // Flagged images are loaded blurred under the violation layer instead of
                    // plainly.
                    binding.ivImage.loadBlur(info.uri.toString())
                }else{
                    binding.layoutViolation.visibility = View.GONE
                    Glide.with(binding.ivImage)
                        .asBitmap()
                        .load(info.uri)
                        .into(binding.ivImage)
                }
            }
        }

    }
}
