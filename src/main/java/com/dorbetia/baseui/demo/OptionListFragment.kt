/*
 * Shows a list of CommonRegularOptionItemView samples, one row per entry in items, each in either
 * the check style or the radio style, checked or unchecked. The fragment first creates mAdapter
 * and attaches it to the RecyclerView, and only then adds the fixed entries. On each bind, convert
 * sets the row label, a title and a subtitle, and then selects the style and checked state from
 * the entry's type code.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.baseui.demo.databinding.FragmentUiRegularListBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.UIDetailActivityUtils
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView

class OptionListFragment : BaseFragment(), IRefreshUI {

    /**
     * Codes start at 1; convert's when block has no branch for any other value.
     */
    companion object {
        const val TYPE_SWITCH_CHECKED = 1
        const val TYPE_SWITCH_UNCHECKED = 2
        const val TYPE_RADIO_CHECKED = 3
        const val TYPE_RADIO_UNCHECKED = 4
    }

    private val binding by viewBinding<FragmentUiRegularListBinding>()

    private lateinit var mAdapter: RCommonAdapter<OptionListItem>

    private val items = arrayListOf(
        OptionListItem(TYPE_SWITCH_CHECKED, "样式一·已选中"),
        OptionListItem(TYPE_SWITCH_UNCHECKED, "样式一·未选中"),
        OptionListItem(TYPE_RADIO_CHECKED, "样式二·已选中"),
        OptionListItem(TYPE_RADIO_UNCHECKED, "样式二·未选中"),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView assigns the lateinit mAdapter, which initData needs, so this order must be
        // kept.
        initView()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    private fun initView() {
        mAdapter = object : RCommonAdapter<OptionListItem>(requireContext(), R.layout.item_ui_option_list){
            override fun convert(vh: RCommonViewHolder, position: Int) {
                // A null item skips binding, so the reused view keeps its previous content.
                val item = getItem(position) ?: return
                vh.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc
                //CommonRegularOptionItemView
                vh.itemView.findViewById<CommonRegularOptionItemView>(R.id.item_container).apply {
                    title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                    subtitle(UIDetailActivityUtils.getLanguageString("副标题"))
                    // For example, TYPE_RADIO_UNCHECKED (4) calls styleRadio() and then
                    // setCheck(false) on the value it returns; an unknown code leaves the style as
                    // the reused view last had it.
                    when (item.type) {
                        TYPE_SWITCH_CHECKED -> {
                            styleCheck().setCheck(true)
                        }
                        TYPE_SWITCH_UNCHECKED -> {
                            styleCheck().setCheck(false)
                        }
                        TYPE_RADIO_CHECKED -> {
                            styleRadio().setCheck(true)
                        }
                        TYPE_RADIO_UNCHECKED -> {
                            styleRadio().setCheck(false)
                        }
                    }
                }
            }
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    private fun initData() {
        mAdapter.addDatas(items, true)
    }

    override fun refreshUI() {
        // Rebinds every row, so convert re-fetches the title and subtitle strings.
        mAdapter.notifyDataSetChanged()
    }
}
