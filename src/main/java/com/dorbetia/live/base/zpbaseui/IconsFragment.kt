/*
 * Shows a fixed set of drawable icons with short labels in a four-column grid of square cells.
 * initView computes the cell size and sets up the RecyclerView adapter, then initData loads the
 * icons list into it. This order matters because adapter is lateinit and is only assigned in
 * initView.
 */
package com.dorbetia.live.base.zpbaseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.FragmentUiIconsBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.extension.getDp
import com.blankj.utilcode.util.ScreenUtils

class IconsFragment : BaseFragment() {

    private val binding: FragmentUiIconsBinding by FragmentViewBindingDelegate(
        this
    ) {
        // Calls the generated binding class's static one-argument inflate by reflection, hence the
        // null receiver passed to invoke.
        FragmentUiIconsBinding::class.java.getMethod("inflate", LayoutInflater::class.java
        ).invoke(null, layoutInflater) as FragmentUiIconsBinding
    }
    private val icons = arrayListOf<IconItem>(
        IconItem(R.drawable.ic_common_arrow_left, "返回"),
        IconItem(R.drawable.ic_common_arrow_right_grey, "灰色向右箭头"),
        IconItem(R.drawable.ic_common_arrow_down, "向下箭头"),
        IconItem(R.drawable.ic_common_close, "关闭"),
        IconItem(R.drawable.ic_common_question, "详细信息"),
        IconItem(R.drawable.ic_common_verify, "真人认证"),
        IconItem(R.drawable.ic_common_verify_no_frame, "官方认证"),
        IconItem(R.drawable.live_profile_female, "性别女"),
        IconItem(R.drawable.live_profile_male, "性别男"),
        IconItem(R.drawable.ic_common_settings, "设置"),
        IconItem(R.drawable.ic_common_fans_count, "粉丝数量")
    )
    private lateinit var adapter: RCommonAdapter<IconItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        val count = 4
        // Integer division spreads the width minus 32.getDp() over four columns; for example, with
        // 32.getDp() at 96 on a 1080-pixel screen, each cell is (1080 - 96) / 4 = 246 pixels.
        val size = (ScreenUtils.getScreenWidth() - 32.getDp()) / count
        adapter = object : RCommonAdapter<IconItem>(requireContext(), R.layout.item_ui_icons) {
            override fun convert(vh: RCommonViewHolder, i: Int) {
                // A null item returns early, leaving that holder's previous contents in place.
                val icon = getItem(i) ?: return
                // Width and height both use size so the cell is square, and requestLayout makes
                // the changed params take effect.
                vh.itemView.layoutParams.width = size
                vh.itemView.layoutParams.height = size
                vh.itemView.requestLayout()
                vh.itemView.findViewById<TextView>(R.id.tv_desc).text = icon.desc
                val iconView = vh.itemView.findViewById<ImageView>(R.id.iv_icon)
                iconView.loadImage(icon.iconResId)
            }
        }
        binding.recycler.apply {
            // The same count is the span count, so the eleven icons fill two full rows and three
            // cells of a third.
            layoutManager = GridLayoutManager(context, count)
            adapter = this@IconsFragment.adapter
        }
    }

    private fun initData() {
        adapter.addDatas(icons, true)
    }
}
