/*
 * Shows a list of emoticons in a paged view with a dot indicator and passes taps on an emoticon to
 * a listener. create stores the list and orientation in the arguments, and onCreate copies them
 * into the fragment's own list. onViewCreated then works out the page count, sets up the indicator
 * and picks the vertical or horizontal pager. An inner adapter keeps its own copy of the list and
 * binds each item into a holder, which loads the icon and forwards clicks. The listener is read
 * when a click happens, so it can be set at any point before a tap.
 */
package com.dorbetia.live.base.widget.expression

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.emoticon.EmoticonItem
import com.dorbetia.live.base.databinding.FragmentExpressionBinding
import com.dorbetia.live.base.databinding.ItemRoomChatExpressionBinding
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.loadImage
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class ExpressionWrapFragment2: Fragment() {
    companion object {
        private const val KEY_LIST = "list"
        private const val KEY_PORTRAIT = "isPortrait"

        /**
         * Factory that puts data and orientation in a new instance's arguments; onCreate reads both
         * back, also when the system recreates the fragment.
         */
        fun create(list: List<EmoticonItem>, isPortrait: Boolean): ExpressionWrapFragment2 {
            return ExpressionWrapFragment2().also {
                it.arguments = Bundle().apply {
                    putParcelableArrayList(KEY_LIST, ArrayList(list))
                    putBoolean(KEY_PORTRAIT, isPortrait)
                }
            }
        }
    }

    /**
     * Replaced in setData from the arguments before initViews uses it to pick the page size and
     * the pager.
     */
    private var isPortrait = true

    private val data = ArrayList<EmoticonItem>()
    /**
     * Assigned in onCreateView, so initViews, which reads it, can only run after that.
     */
    private lateinit var binding: FragmentExpressionBinding

    /**
     * Gets the bound item when its image is clicked; while it is null, taps do nothing.
     */
    var imageItemClickListener: ((EmoticonItem) -> Unit)? = null

    /**
     * Called from onCreate with the list and orientation of the arguments; data is appended to,
     * not replaced.
     */
    private fun setData(list: List<EmoticonItem>, portrait: Boolean) {
        isPortrait = portrait
        data.addAll(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, so instances should come from create;
        // a missing list becomes an empty one, which gives zero pages.
        requireArguments().run { setData(getParcelableArrayList<EmoticonItem>(KEY_LIST).orEmpty(), getBoolean(KEY_PORTRAIT)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExpressionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initViews() {
        // Local copy that the page callback below captures.
        val binding = binding

        // Emoticons per page: 8 in portrait, 7 in landscape
        val pageSize: Int = if (isPortrait) 8 else 7

        // Ceiling division: 20 items in portrait give 20 / 8 = 2 with remainder 4, so 3 pages; 16
        // items give exactly 2; an empty list gives 0.
        val pages = data.size / pageSize
        val pageCount = if (data.size % pageSize != 0) {
            pages + 1
        } else {
            pages
        }

        // Dots appear only when there is more than one page; INVISIBLE keeps the indicator's space
        // in the layout.
        binding.circleIndicator.visibility = if (pageCount > 1) View.VISIBLE else View.INVISIBLE
        binding.circleIndicator.apply {
            indicatorRadius = 2.dp2px()
            indicatorMargin = 4.dp2px()
            normalColor = Color.parseColor("#1A000000")
            selectColor = R.color.black_tran_030.getColor()

            count = pageCount
        }

        val adapter = EmoticonItemAdapter()
        // The adapter copies data, so later changes to data do not reach it.
        adapter.setList(data)
        val pagerView = if (isPortrait) {
            binding.gridPagerViewVertical.visibility = View.VISIBLE
            binding.gridPagerViewHorizontal.visibility = View.GONE
            binding.gridPagerViewVertical
        } else {
            binding.gridPagerViewVertical.visibility = View.GONE
            binding.gridPagerViewHorizontal.visibility = View.VISIBLE
            binding.gridPagerViewHorizontal
        }

        pagerView.adapter = adapter
        pagerView.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // The position the pager reports is used directly as the indicator's dot index.
                binding.circleIndicator.index = position
            }
        })
    }


    inner class EmoticonItemAdapter
        : RecyclerView.Adapter<EmoticonItemAdapter.VH>() {
        private var mList = ArrayList<EmoticonItem>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by
            // reflection, with a null receiver; false leaves attaching to the RecyclerView.
            return VH(ItemRoomChatExpressionBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
            ).invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemRoomChatExpressionBinding)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBindView(getItem(position))
        }

        fun setList(list: List<EmoticonItem>) {
            // Replaces rather than appends, and redraws every row.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int) = mList[position]

    inner class VH(val binding: ItemRoomChatExpressionBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by onBindView; the click and long-click handlers read it when they fire.
         */
        var item: EmoticonItem? = null

        init {
            binding.ivExpression.setOnClickListener {
                // Relies on onBindView having set item before the view can be clicked.
                imageItemClickListener?.invoke(item!!)
            }
            // Grey background only when that build check returns true.
            if(BuildConfigUtils.isMaiJingxing()) {
                binding.ivExpression.setBackgroundColor(Color.parseColor("#dddddd"))
            }
            // The lambda returns whatever item is bound at the moment it is called, not the item
            // at construction.
            binding.ivExpression.debugLongClick(this) { item }
        }

        fun onBindView(item: EmoticonItem) {
            this@VH.item = item
            // The image URL is built from the item's smallIcon with the WIDTH_480 constant.
            binding.ivExpression.loadImage(QiniuUtils.getVersionUrl(item.smallIcon, QiniuUtils.WIDTH_480))
        }
    }
}


}
