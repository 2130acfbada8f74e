/*
 * Shows one pack of emoticons as a paged grid. create serialises the items to JSON in the
 * arguments bundle, and onCreate decodes them back into data, so the list survives when the system
 * recreates the fragment. onViewCreated then fills either the vertical or the horizontal grid,
 * depending on isPortrait, and a dot indicator follows the grid's current page. Taps on an
 * emoticon are forwarded to imageItemClickListener. The host sets that listener after create; it
 * is not stored in the arguments.
 */
package com.dorbetia.live.emotion

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.library.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.databinding.FragmentExpressionBinding
import com.dorbetia.live.base.databinding.ItemRoomChatExpressionBinding
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.json.KtJson

class ExpressionWrapFragment2 : Fragment() {
    private lateinit var binding: FragmentExpressionBinding
    private var isPortrait = true
    private val data: ArrayList<EmoticonItem> = arrayListOf()
    var imageItemClickListener: ((EmoticonItem) -> Unit)? = null

    /**
     * Appends to data rather than replacing it.
     */
    private fun setData(list: List<EmoticonItem>, isPortrait: Boolean) {
        this.isPortrait = isPortrait
        data.addAll(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read back from the arguments, which the system keeps when it recreates the fragment.
        requireArguments().run { setData(KtJson.decodeFromString<List<EmoticonItem>>(getString(KEY_LIST).orEmpty()).orEmpty(), getBoolean(KEY_PORTRAIT)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field so initViews can reach the indicator and both grids.
        binding = FragmentExpressionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() = binding.apply {
        // Page count, rounded up when the last page is only partly filled
        val pageSize = if (isPortrait) { 8 } else { 7 }
        // Worked example: 19 items with pageSize 8 give 19/8 = 2 with remainder 3, so 3 pages. 16
        // items give exactly 2 pages, and an empty pack gives 0 pages.
        val remainder: Int = data.size % pageSize
        var imageHeads = data.size / pageSize
        if (remainder != 0) {
            imageHeads += 1
        }
        // INVISIBLE rather than GONE, so a single-page pack keeps the same layout height.
        circleIndicator.visibility = if (imageHeads <= 1) View.INVISIBLE else View.VISIBLE
        circleIndicator.apply {
            indicatorRadius = 2.dp
            indicatorMargin = 4.dp
            normalColor = Color.parseColor("#1A000000")
            selectColor = getColorGlobal(R.color.black_tran_030)
            count = imageHeads
        }

        // The adapter receives every item of the pack.
        val adapter = EmoticonItemAdapter().apply{
            setList(data)
        }
        // Only the chosen grid is shown and given the adapter; the other is GONE.
        val gridPagerView = if (isPortrait) {
            gridPagerViewVertical.visibility = View.VISIBLE
            gridPagerViewHorizontal.visibility = View.GONE
             gridPagerViewVertical
        } else {
            gridPagerViewVertical.visibility = View.GONE
            gridPagerViewHorizontal.visibility = View.VISIBLE
            gridPagerViewHorizontal
        }
        gridPagerView.adapter = adapter
        // Moves the selected dot to the grid's current page position.
        gridPagerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                circleIndicator.index = position
            }
        })
    }

    /**
     * Inner class so its holders can reach the fragment's imageItemClickListener.
     */
    private inner class EmoticonItemAdapter : RecyclerView.Adapter<EmoticonItemAdapter.VH>() {
        private var mList = arrayListOf<EmoticonItem>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(
                ItemRoomChatExpressionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = mList.size
        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBindView(getItem(position))
        }

        inner class VH(val binding: ItemRoomChatExpressionBinding): RecyclerView.ViewHolder(binding.root) {
            /**
             * Replaced on every bind, so clicks on a recycled holder report the item bound most
             * recently.
             */
            private var item: EmoticonItem? = null
            init {
                binding.ivExpression.setOnClickListener {
                    imageItemClickListener?.invoke(item!!)
                }
                if (DevConstants.isMaiJingxing()) {
                    binding.ivExpression.setBackgroundColor(Color.parseColor("#dddddd"))
                }
                // The lambda is read when the long click happens, so it returns the item bound at
                // that moment.
                binding.ivExpression.debugLongClick(this) { item }
            }
            fun onBindView(item: EmoticonItem) {
                this.item = item
                binding.ivExpression.loadImage(QiniuUtils.getVersionUrl(item.sm, QiniuUtils.WIDTH_480))
            }
        }

        fun setList(list: List<EmoticonItem>) {
            // Copies the caller's list, so later changes to it do not alter the adapter.
            // notifyDataSetChanged then redraws every row.
            mList = arrayListOf(*list.toTypedArray())
            notifyDataSetChanged()
        }

        fun getItem(position: Int) = mList[position]

    }

    companion object {
        private const val KEY_LIST = "list"
        private const val KEY_PORTRAIT = "isPortrait"

        /**
         * Data travels in the arguments of a new instance, so the system can rebuild the fragment
         * through its no-argument constructor with the same items and orientation.
         */
        fun create(list: List<EmoticonItem>, isPortrait: Boolean): ExpressionWrapFragment2 {
            return ExpressionWrapFragment2().apply {
                arguments = bundleOf(KEY_LIST to KtJson.encodeToString(list), KEY_PORTRAIT to isPortrait)
            }
        }
    }
}
