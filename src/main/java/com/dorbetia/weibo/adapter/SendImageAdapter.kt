/*
 * Holds the images picked for a new post and shows them in a RecyclerView, using an entry with id
 * -1 and an empty Uri as the add button. The list is loaded through setItems or restored with
 * setSaveJson, reordered through isCanDrag and onMove, shrunk with removeItem, and flagged through
 * updateItemViolation. getItems, getImageUris, getSaveJson and getSelectIds skip the placeholder.
 * SendImageVH forwards its clicks to Listener, which decides what adding, deleting or opening an
 * image does.
 */
package com.dorbetia.weibo.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.ext.loadBlur
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.SendImageInfo
import com.dorbetia.weibo.databinding.ItemWeiboSendImageBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONArray

/**
 * 发送动态的图片适配器
 */
class SendImageAdapter(private val listener: Listener) : RecyclerView.Adapter<SendImageAdapter.SendImageVH>() {

    /**
     * Backing list in display order; it may include the id -1 placeholder, so indices here match
     * adapter positions, placeholder included.
     */
    private val items = mutableListOf<SendImageInfo>()

    /**
     * 设置图片列表
     */
    fun setItems(items: List<SendImageInfo>) {
        // No placeholder is added here; only setSaveJson and removeItem append one.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * 获取图片列表
     */
    fun getItems(): List<SendImageInfo> = items.filter { it.id != -1L }

    /**
     * 获取所有图片的 Uri
     */
    fun getImageUris(): List<Uri> = items.filter { it.id != -1L }.map {
        it.uri
    }

    /**
     * 获取用于保存的 JSON 数据
     */
    fun getSaveJson(): String {
        // An empty list gives "", the same value returned on a serialization error; a list holding
        // only the placeholder gives "[]".
        if (items.isEmpty()) {
            return ""
        }
        return try {
            val array = JSONArray()
            items.filter { it.id != -1L }.forEach {
                // Entries whose toJSON returns null are skipped instead of being written as null.
                array.put(it.toJSON() ?: return@forEach)
            }
            array.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 通过保存的 JSON 数据设置列表
     */
    fun setSaveJson(json: String) {
        val list = mutableListOf<SendImageInfo>()
        if (json.isNotEmpty()) {
            // Malformed JSON is logged, and entries parsed before the error are kept; entries for
            // which fromJSON returns null are dropped.
            try {
                val array = JSONArray(json)
                val length = array.length()
                for (i in 0 until length) {
                    val jsonObject = array.getJSONObject(i)
                    SendImageInfo.fromJSON(jsonObject)?.let { list.add(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The add placeholder is appended only when fewer than 9 entries were restored, e.g. 3
        // images give 4 rows while 9 images give 9 rows with no add button.
        if (list.size < 9) {
            list.add(SendImageInfo(-1L, Uri.EMPTY))
        }
        setItems(list)
    }

    /**
     * 获取已经添加的图片ID列表
     */
    fun getSelectIds(): List<Long> = items.filter { it.id != -1L }.map { it.id }

    /**
     * 移除图片
     * @param id 图片ID
     */
    fun removeItem(id: Long) {
        // The last entry with this id is removed and an unknown id does nothing; if no placeholder
        // remains, for example after removing from a full list, one is appended at the end.
        val index = items.indexOfLast { it.id == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // 没有 [添加图片] 这个按钮，则添加
            if (!items.any { it.id == -1L }) {
                items.add(SendImageInfo(-1L, Uri.EMPTY))
                notifyItemInserted(items.size - 1)
            }
        }
    }

    /**
     * 拖拽排序时，是否可拖拽此项
     */
    fun isCanDrag(position: Int) =
            position >= 0 && position < items.size && items[position].id != -1L

    /**
     * 拖拽回调
     */
    fun onMove(fromPos: Int, toPos: Int): Boolean {
        // Out-of-range positions or a drop onto the placeholder return false and change nothing;
        // the source position is checked only by isCanDrag.
        if (fromPos < 0 || fromPos >= items.size || toPos < 0 || toPos >= items.size) return false
        if (items[toPos].id == -1L) return false
        // Remove-then-insert shifts the entries in between, e.g. moving 0 to 2 in [A, B, C, +]
        // gives [B, C, A, +].
        val item = items.removeAt(fromPos)
        items.add(toPos, item)
        notifyItemMoved(fromPos, toPos)
        return true
    }

    /**
     * 是否可发布
     * @return 是否可发布
     */
    fun isCanPublish(): Boolean {
        // Any flagged entry blocks publishing; otherwise at least one real image is needed, so a
        // list holding only the placeholder returns false.
        for (item in items) {
            if (item.isViolation) {
                return false
            }
        }
        return hasImage()
    }

    /**
     * 更新图片是否违规
     */
    fun updateItemViolation(status: List<Boolean>) {
        // status is matched to items by index, placeholder row included, and true means the image
        // passed; items past status.size stay unchanged and only rows whose flag flips are
        // redrawn. E.g. [true, false] flags index 1.
        if (status.isEmpty()) return
        items.forEachIndexed { index, item ->
            if (index >= status.size) {
                return
            }
            val isViolation = !status[index]
            if (item.isViolation != isViolation) {
                item.isViolation = isViolation
                notifyItemChanged(index)
            }
        }
    }

    fun hasImage(): Boolean {
        return items.any { it.id != -1L }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendImageVH =
            SendImageVH(parent, listener)

    override fun onBindViewHolder(holder: SendImageVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The click listeners are set once in init and read the current entry from info, which bind
     * replaces on each rebind.
     */
    class SendImageVH(
            parent: ViewGroup,
            private val listener: Listener
    ) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_weibo_send_image, parent, false)
    ) {

        /**
         * Null until the first bind; a click before then is only tracked.
         */
        private var info: SendImageInfo? = null
        private val binding = ItemWeiboSendImageBinding.bind(itemView)

        init {
            // Click tracking runs on every path, including when info is still null.
            binding.root.setOnClickListener {
                val data = this.info
                if (data == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                if (data.id == -1L) {
                    listener.onClickAdd()
                } else {
                    // absoluteAdapterPosition is read at click time rather than stored during
                    // bind.
                    listener.onItemClick(absoluteAdapterPosition)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.ivDelete.setOnClickListener {
                val data = this.info
                if (data == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                listener.onDelete(data)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // In right-to-left layouts the delete icon is mirrored horizontally.
            if (itemView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.ivDelete.scaleX = -1f
            } else {
                binding.ivDelete.scaleX = 1f
            }
        }

        fun bind(info: SendImageInfo) {
            this.info = info
            // The placeholder shows only the add layout; a real image shows the picture and the
            // delete icon, loaded blurred under the violation overlay when it is flagged.
            if (info.id == -1L) {
                binding.layoutViolation.isVisible = false
                binding.ivImage.isVisible = false
                binding.ivDelete.isVisible = false
                binding.layoutAdd.isVisible = true
            } else {
                binding.layoutAdd.isVisible = false
                binding.ivImage.isVisible = true
                binding.ivDelete.isVisible = true
                if (info.isViolation) {
                    binding.layoutViolation.isVisible = true
                    binding.ivImage.loadBlur(info.uri.toString())
                } else {
                    binding.layoutViolation.isVisible = false
                    binding.ivImage.loadImage(info.uri.toString())
                }
            }
        }
    }

    /**
     * The delete icon only passes the entry to onDelete; nothing is removed unless the listener
     * calls removeItem.
     */
    interface Listener {
        /**
         * 点击 [添加图片] 这个按钮
         */
        fun onClickAdd()

        /**
         * 删除项
         */
        fun onDelete(item: SendImageInfo)

        /**
         * 点击项
         */
        fun onItemClick(position: Int)
    }
}
