/*
 * Shows a fixed list of drawable resources with captions in a four-column grid of square cells.
 * onViewCreated calls initView, which builds the adapter and grid layout, and then initData, which
 * hands the icon list to that adapter. The adapter is lateinit, so initView must run before
 * initData.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.baseui.demo.databinding.FragmentUiIconsBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.blankj.utilcode.util.ScreenUtils

/**
 * 图标
 */
class IconsFragment : BaseFragment() {
    private val binding: FragmentUiIconsBinding by viewBinding()
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RCommonAdapter<IconItem>
    private val icons = arrayListOf(
        IconItem(com.dorbetia.resource.R.drawable.ic_common_arrow_left, "返回"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_arrow_right_grey, "灰色向右箭头"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_arrow_down, "向下箭头"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_close, "关闭"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_question, "详细信息"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_verify, "真人认证"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_verify_no_frame, "官方认证"),
        IconItem(com.dorbetia.resource.R.drawable.live_profile_female, "性别女"),
        IconItem(com.dorbetia.resource.R.drawable.live_profile_male, "性别男"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_settings, "设置"),
        IconItem(com.dorbetia.resource.R.drawable.ic_common_fans_count, "粉丝数量"),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // Cell side is the screen width minus 32.dp, split four ways with integer division. For
        // example, a width of 1080 with 32.dp at 96 gives (1080 - 96) / 4 = 246.
        val size = (ScreenUtils.getScreenWidth() - 32.dp) / 4
        adapter = object : RCommonAdapter<IconItem>(requireContext(), R.layout.item_ui_icons) {
            override fun convert(vh: RCommonViewHolder, position: Int) {
                val item = getItem(position)
                // A null item skips binding, so a recycled cell keeps whatever it showed before.
                if (item != null) {
                    // Width and height are both set to size on every bind, so each cell is square
                    // and matches the four grid columns.
                    vh.itemView.layoutParams.width = size
                    vh.itemView.layoutParams.height = size
                    // The layout params are changed in place, so a new layout pass is requested
                    // for them to take effect.
                    vh.itemView.requestLayout()

                    vh.itemView.findViewById<TextView>(R.id.tv_desc).text = item.desc
                    vh.itemView.findViewById<ImageView>(R.id.iv_icon).loadImage(item.iconResId)
                }
            }
        }
        binding.recycler.run {
            layoutManager = GridLayoutManager(context, 4)
            // The qualified name is needed because inside run, plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@IconsFragment.adapter
        }
    }

    private fun initData() {
        adapter.addDatas(icons, true)
    }
}
