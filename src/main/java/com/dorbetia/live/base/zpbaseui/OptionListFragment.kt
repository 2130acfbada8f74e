/*
 * Fragment that lists four sample option rows, one for each mix of check style and checked state.
 * onViewCreated sets up the adapter and the RecyclerView, then loads the fixed list. When a row is
 * bound, the adapter sets the row label and the option view's title and subtitle, then picks a
 * style and check state by type code. refreshUI rebinds all rows, so it needs initView to have run
 * first.
 */
package com.dorbetia.live.base.zpbaseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.FragmentUiRegularListBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView

class OptionListFragment : BaseFragment(), IRefreshUI {
    private val binding by viewBinding<FragmentUiRegularListBinding>()

    /**
     * lateinit, assigned in initView; refreshUI before onViewCreated would throw.
     */
    private lateinit var mAdapter: RCommonAdapter<OptionListItem>

    /**
     * Display order of the rows; the codes 1 to 4 each appear once.
     */
    private val items = arrayListOf(
        OptionListItem(TYPE_SWITCH_CHECKED, "样式一·已选中"),
        OptionListItem(TYPE_SWITCH_UNCHECKED, "样式一·未选中"),
        OptionListItem(TYPE_RADIO_CHECKED, "样式二·已选中"),
        OptionListItem(TYPE_RADIO_UNCHECKED, "样式二·未选中"),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView assigns mAdapter, which initData then fills, so this order is required.
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun initView() {
        mAdapter = object: RCommonAdapter<OptionListItem>(requireContext(), R.layout.item_ui_option_list){
            override fun convert(vh: RCommonViewHolder, position: Int) {
                // A position without an item leaves the row unchanged.
                val item = getItem(position) ?: return
                vh.itemView.findViewById<TextView>(R.id.tv_title).text =item.desc
                val optionItem = vh.itemView.findViewById<CommonRegularOptionItemView>(R.id.item_container)
                // Title and subtitle are set on every row before the type-specific style.
                optionItem.title(UIDetailActivity.getLanguageString("这是一个大标题")).subtitle(UIDetailActivity.getLanguageString("副标题"))
                // Each branch picks a style, then sets the check state, for example type 3 selects
                // the radio style and checks it. Any other code keeps only the title and subtitle.
                when (item.type) {
                    TYPE_SWITCH_CHECKED -> {
                        optionItem.styleCheck().setCheck(true)
                    }
                    TYPE_SWITCH_UNCHECKED -> {
                        optionItem.styleCheck().setCheck(false)
                    }
                    TYPE_RADIO_CHECKED -> {
                        optionItem.styleRadio().setCheck(true)
                    }
                    TYPE_RADIO_UNCHECKED -> {
                        optionItem.styleRadio().setCheck(false)
                    }
                }

            }
        }

        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = mAdapter
    }


    private fun initData() {

        // Loads the four fixed rows into the adapter.
        mAdapter.addDatas(items, true)
    }

    companion object {
        /**
         * Codes start at 1; each one matches exactly one branch in convert.
         */
        const val TYPE_SWITCH_CHECKED = 1
        const val TYPE_SWITCH_UNCHECKED = 2
        const val TYPE_RADIO_CHECKED = 3
        const val TYPE_RADIO_UNCHECKED = 4
    }

    override fun refreshUI() {
        // Rebinds every row so that text from getLanguageString is read again.
        mAdapter.notifyDataSetChanged()
    }

}
