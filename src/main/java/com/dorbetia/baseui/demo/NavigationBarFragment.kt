/*
 * Shows a scrolling list of NavigationBar samples, one row per entry in navigations, with each bar
 * set up according to that entry's type code. onViewCreated builds the adapter and the
 * RecyclerView first, and only then loads the fixed entries into the adapter. Each time a row is
 * bound, convert resets that row's bar, sets its title, and then applies the start and end
 * settings for the row's type. refreshUI makes every row go through convert again.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.baseui.demo.databinding.FragmentUiNavigationBarBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.UIDetailActivityUtils
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar

class NavigationBarFragment : BaseFragment(), IRefreshUI {

    /**
     * Type codes 0 to 5, matched in convert's when block; navigations holds exactly one item for
     * each code.
     */
    companion object {
        const val TYPE_DETAIL = 0
        const val TYPE_NORMAL = 1
        const val TYPE_NORMAL_END_ICON = 2
        const val TYPE_NORMAL_END_DESC = 3
        const val TYPE_NORMAL_END_DESC_HIGHLIGHT = 4
        const val TYPE_CLOSE_MORE = 5
    }

    private val binding by viewBinding<FragmentUiNavigationBarBinding>()

    private lateinit var adapter: RCommonAdapter<NavigationItem>

    /**
     * Row order on screen follows this list's order, so the detail sample comes first and the
     * close/more sample last.
     */
    private val navigations = arrayListOf(
        NavigationItem(TYPE_DETAIL, "所有元素"),
        NavigationItem(TYPE_NORMAL, "常规导航"),
        NavigationItem(TYPE_NORMAL_END_ICON, "常规导航带右侧图标"),
        NavigationItem(TYPE_NORMAL_END_DESC, "常规导航带右侧文案"),
        NavigationItem(TYPE_NORMAL_END_DESC_HIGHLIGHT, "常规导航带右侧文案高亮"),
        NavigationItem(TYPE_CLOSE_MORE, "左关闭右更多"),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initData: it assigns the lateinit adapter, and addDatas would
        // throw UninitializedPropertyAccessException if the adapter were still unassigned.
        initView()
        initData()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    private fun initView() {
        adapter = object : RCommonAdapter<NavigationItem>(requireContext(), R.layout.item_ui_navigations){
            override fun convert(vh: RCommonViewHolder, position: Int) {
                // A null item leaves the recycled row exactly as its previous bind set it.
                val item = getItem(position) ?: return

                vh.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc

                // The GONE branch is needed because RecyclerView reuses row views, and a view last
                // bound as the detail row would otherwise keep the extra space.
                vh.itemView.findViewById<View>(R.id.space_extra).visibility = if(item.type == TYPE_DETAIL) View.VISIBLE else View.GONE

                //NavigationBar
                val navigationBar = vh.itemView.findViewById<NavigationBar>(R.id.navi).apply {
                    // Every bind starts from reset() and then applies only this type's settings;
                    // TYPE_NORMAL relies on the reset and the title alone.
                    reset()
                    title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                }

                // There is no else branch, so a code outside 0 to 5 gets only the reset and the
                // title.
                when (item.type) {
                    TYPE_DETAIL -> {
                        // The detail row sets both an end icon and an end text, passing true to
                        // both ShowGone calls.
                        navigationBar
                            .endIcon(com.dorbetia.resource.R.drawable.ic_common_question)
                            .endIconShowGone(true)
                            .endDesc(UIDetailActivityUtils.getLanguageString("确定"))
                            .endDescShowGone(true)
                    }
                    TYPE_NORMAL -> {}
                    // Passes true for the icon and false for the text; TYPE_NORMAL_END_DESC swaps
                    // these two values.
                    TYPE_NORMAL_END_ICON -> {
                        navigationBar
                            .endIcon(com.dorbetia.resource.R.drawable.ic_common_question)
                            .endDescHighLight(false)
                            .endIconShowGone(true)
                            .endDescShowGone(false)
                    }
                    TYPE_NORMAL_END_DESC -> {
                        navigationBar
                            .endDesc(UIDetailActivityUtils.getLanguageString("确定"))
                            .endDescHighLight(false)
                            .endDescShowGone(true)
                            .endIconShowGone(false)
                    }
                    // Differs from TYPE_NORMAL_END_DESC only in passing true to endDescHighLight.
                    TYPE_NORMAL_END_DESC_HIGHLIGHT -> {
                        navigationBar
                            .endDesc(UIDetailActivityUtils.getLanguageString("确定"))
                            .endDescHighLight(true)
                            .endDescShowGone(true)
                            .endIconShowGone(false)
                    }
                    // The only type that sets a start icon.
                    TYPE_CLOSE_MORE -> {
                        navigationBar
                            .startIcon(com.dorbetia.resource.R.drawable.ic_common_close)
                            .endIcon(com.dorbetia.resource.R.drawable.ic_common_question)
                            .endIconShowGone(true)
                    }
                }
            }
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a bare adapter would name the RecyclerView's own property, so the
            // label is needed to reach the fragment's field.
            adapter = this@NavigationBarFragment.adapter
        }
    }

    private fun initData() {
        adapter.addDatas(navigations, true)
    }

    override fun refreshUI() {
        // Rebinding every row runs convert again, which fetches each getLanguageString text anew.
        adapter.notifyDataSetChanged()
    }

}
