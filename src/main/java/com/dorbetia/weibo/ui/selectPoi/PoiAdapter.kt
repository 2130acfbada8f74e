/*
 * Feeds a RecyclerView a mixed list of point-of-interest rows and three placeholder rows (not set,
 * loading, empty), mapping each item class to its own view type and holder. Callers replace the
 * rows with setList or extend them with addList. setList also stores the keywords that PoiVH
 * passes through getString2 for each name. selectPoi records one selected point, which every PoiVH
 * compares against on bind to show its check mark. Clicks reach the onPoiClick and onNotSetClick
 * callbacks, and wrapLoadMoreAdapter adds a paging footer.
 */
package com.dorbetia.weibo.ui.selectPoi

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooterView2
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.bean.PointOfInterest
import com.dorbetia.weibo.databinding.ItemWeiboSelectPoiBinding
import com.dorbetia.weibo.databinding.ItemWeiboSelectPoiEmptyBinding
import com.dorbetia.weibo.databinding.ItemWeiboSelectPoiLoadingBinding
import com.dorbetia.weibo.databinding.ItemWeiboSelectPoiNotSetBinding
import com.scwang.smart.refresh.layout.constant.RefreshState

class PoiAdapter : RecyclerView.Adapter<PoiAdapter.VH>() {
    companion object {
        private const val TYPE_POI = 0
        private const val TYPE_NOT_SET = 1
        private const val TYPE_LOADING = 2
        private const val TYPE_EMPTY = 3
    }

    /**
     * Null until the first selectPoi call; PoiVH compares each bound point to it with ==, so
     * PointOfInterest's equals decides which row shows the check mark.
     */
    private var selectedPoi: PointOfInterest? = null

    fun selectPoi(poi: PointOfInterest) {
        val oldPoi = selectedPoi
        selectedPoi = poi
        // With no earlier selection, only the new row needs redrawing, provided it is found.
        // Otherwise the old row must lose its check mark too, so everything is redrawn.
        if (oldPoi == null) {
            val index = list.indexOfFirst {
                (it is PoiItem && it.poi == poi)
            }
            // A match at position 0, or no match (-1), takes the full-refresh branch.
            if (index > 0) {
                // selected
                notifyItemChanged(index)
            } else {
                notifyDataSetChanged()
            }
        } else {
            notifyDataSetChanged()
        }
    }

    fun wrapLoadMoreAdapter(context: Context): LoadMoreAdapterWrapper {
        val footer = LoadMoreFooterView2(context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        footer.layoutParams = RecyclerView.LayoutParams(-1, -2)
        footer.setLoadingText(getStringGlobal(R.string.live2_weibo_search_poi_searching))
        // VH is a ViewHolder subclass, but Adapter generics are invariant, so the wrapper's type
        // needs this cast.
        @Suppress("UNCHECKED_CAST")
        return LoadMoreAdapterWrapper(this as RecyclerView.Adapter<RecyclerView.ViewHolder>, footer)
    }

    var onPoiClick: ((PoiItem) -> Unit) = {}
    var onNotSetClick: (() -> Unit) = {}

    private var list = mutableListOf<Item>()
    private var keywords: Set<String> = setOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            TYPE_POI -> {
                val binding =
                    ItemWeiboSelectPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false)!!
                PoiVH(binding)
            }
            TYPE_LOADING -> {
                val binding = ItemWeiboSelectPoiLoadingBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false
                )!!
                LoadingVH(binding)
            }
            TYPE_EMPTY -> {
                val binding = ItemWeiboSelectPoiEmptyBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false
                )!!
                EmptyVH(binding)
            }
            /* TYPE_NOT_SET */else -> {
                val binding = ItemWeiboSelectPoiNotSetBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false
                )!!
                NotSetVH(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is LoadingItem -> TYPE_LOADING
            is EmptyItem -> TYPE_EMPTY
            is PoiItem -> TYPE_POI
            else /* is NotSetItem */ -> TYPE_NOT_SET
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        val item = getItem(position)
        // Only point rows take data; the placeholder holders are fully set up when they are
        // created.
        when (vh) {
            is PoiVH -> {
                if (item is PoiItem) {
                    vh.onBindView(item)
                }
            }
            is NotSetVH -> {}
            is LoadingVH ->{}
            is EmptyVH -> {}
        }
    }

    private fun getItem(position: Int): Item {
        return list[position]
    }

    fun setList(list: List<Item>, keywords: List<String> = listOf()) {
        // Copies into a new ArrayList, so later addList calls never change the caller's list.
        // Keywords are de-duplicated.
        this.list = ArrayList(list)
        this.keywords = keywords.toSet()
        notifyDataSetChanged()
    }

    fun addList(list: List<Item>) {
        // Appends to whatever list setList last installed, leaving the keywords unchanged.
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    abstract inner class VH(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView)

    open class Item

    class NotSetItem : Item()
    class LoadingItem : Item()
    class EmptyItem: Item()
    data class PoiItem(val poi: PointOfInterest) : Item()

    inner class NotSetVH(binding: ItemWeiboSelectPoiNotSetBinding) : VH(binding.root) {
        init {
            binding.root.setOnClickListener {
                onNotSetClick.invoke()
            }
        }
    }

    inner class LoadingVH(binding: ItemWeiboSelectPoiLoadingBinding) : VH(binding.root) {
        init {
            // The header is put into its refreshing state once, at creation, since binding does
            // nothing for this holder.
            binding.pullRefreshHeader.setRefreshingText(getStringGlobal(R.string.live2_weibo_search_poi_searching))
            binding.pullRefreshHeader.onStateChanged(RefreshState.Refreshing)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    inner class PoiVH(val binding: ItemWeiboSelectPoiBinding) : VH(binding.root) {
        private var item: PoiItem? = null
        private val keywordColor = Color.parseColor("#734EFF")

        init {
            binding.root.setOnClickListener {
                // Before the first bind item is null, so clicks are ignored.
                item?.let { onPoiClick.invoke(it) }
            }
        }

        fun onBindView(item: PoiItem): ItemWeiboSelectPoiBinding {
            this.item = item
            val poi = item.poi
            binding.tvPoiName.text = getPoiName(poi)
            binding.tvPoiAddress.text = poi.address

            // Non-numeric distances become null, fractions are truncated and negatives clamp to 0:
            // "12.7" becomes 12m, "-5" becomes 0m, and "abc" shows nothing with the divider
            // hidden.
            val distance = poi.distance.toDoubleOrNull()?.toInt()?.coerceAtLeast(0)
            binding.tvPoiDistance.text = when {
                distance == null -> ""
                // Only values above 1000 switch units: 1500 passes 1.5 to MathUtils.getScale, and
                // the result gets a "km" suffix, while 1000 stays "1000m".
                distance > 1000 -> "${MathUtils.getScale(1, distance / 1000.0, true)}km"
                else -> "${distance}m"
            }
            binding.dividerDistance.isVisible = distance != null
            binding.ivChecked.isVisible = poi == selectedPoi
            return binding
        }

        private fun getPoiName(poi: PointOfInterest): CharSequence {
            return if (keywords.isEmpty()) {
                poi.name
            } else {
                var name: CharSequence = poi.name
                // Each keyword is applied to the result of the previous one, so every keyword's
                // replacement builds up on the same name.
                keywords.forEach {
                    name = getString2(
                        name,
                        Replacement(
                            oldValue = it,
                            newValue = it,
                            color = keywordColor
                        )
                    )
                }
                return name
            }
        }
    }

    inner class EmptyVH(binding: ItemWeiboSelectPoiEmptyBinding): VH(binding.root)
}
