/*
 * Fragment that shows a vertical list of sample NavigationBar rows, one per entry in a fixed list.
 * onViewCreated builds the adapter and attaches it to the RecyclerView, then loads the list into
 * it. When a row is bound, the adapter writes the entry's label, resets the row's NavigationBar,
 * sets its title and then applies the settings picked by the entry's type code. refreshUI rebinds
 * every row; it needs the adapter, so it must not run before onViewCreated.
 */
package com.dorbetia.live.base.zpbaseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.FragmentUiNavigationBarBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar

class NavigationBarFragment : BaseFragment(), IRefreshUI {
    private val binding by viewBinding<FragmentUiNavigationBarBinding>()

    /**
     * Assigned only in initView; reading it earlier, including from refreshUI, throws because it
     * is lateinit.
     */
    private lateinit var adapter: RCommonAdapter<NavigationItem>

    /**
     * The rows, in display order; each type code appears once, so the list shows six rows.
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
        // Must run before initData, because initData uses the adapter that initView assigns.
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from the binding delegate, so the inflater and container are not used
        // here.
        return binding.root
    }

    private fun initView() {
        adapter = object: RCommonAdapter<NavigationItem>(requireContext(), R.layout.item_ui_navigations){
            override fun convert(vh: RCommonViewHolder, position: Int) {
                // If the adapter has no item at this position, the row is left as it was.
                val item = getItem(position) ?: return
                vh.itemView.findViewById<TextView>(R.id.tv_title).text =item.desc
                // The extra space is shown only on the first, all-elements row, for example type 0
                // gives VISIBLE and type 3 gives GONE.
                vh.itemView.findViewById<View>(R.id.space_extra).visibility = if (item.type == TYPE_DETAIL) View.VISIBLE else View.GONE
                val navigationView = vh.itemView.findViewById<NavigationBar>(R.id.navi)
                // reset() runs before any per-type setting. The TYPE_NORMAL row has no branch
                // below, so it shows only this title.
                navigationView.reset().title(UIDetailActivity.getLanguageString("这是一个大标题"))
                when (item.type) {
                    TYPE_DETAIL -> {
                        // The all-elements case turns on both the end icon and the end text.
                        navigationView.endIcon(R.drawable.ic_common_question)
                            .endIconShowGone(true)
                            .endDesc(UIDetailActivity.getLanguageString("确定"))
                            .endDescShowGone(true)
                    }
                    // The end-icon case shows the icon, hides the end text and turns off its
                    // highlight.
                    TYPE_NORMAL_END_ICON -> {
                        navigationView.endIcon(R.drawable.ic_common_question)
                            .endDescHighLight(false)
                            .endIconShowGone(true)
                            .endDescShowGone(false)

                    }
                    // The two end-text cases differ only in the highlight flag; both show the text
                    // and hide the end icon.
                    TYPE_NORMAL_END_DESC -> {
                        navigationView.endDesc(UIDetailActivity.getLanguageString("确定"))
                            .endDescHighLight(false)
                            .endDescShowGone(true)
                            .endIconShowGone(false)
                    }
                    TYPE_NORMAL_END_DESC_HIGHLIGHT -> {
                        navigationView.endDesc(UIDetailActivity.getLanguageString("确定"))
                            .endDescHighLight(true)
                            .endDescShowGone(true)
                            .endIconShowGone(false)
                    }
                    // Adds a start close icon next to the end question icon.
                    TYPE_CLOSE_MORE -> {
                        navigationView.startIcon(R.drawable.ic_common_close)
                            .endIcon(R.drawable.ic_common_question)
                            .endIconShowGone(true)
                    }
                }
            }
        }

        // A LinearLayoutManager lays the rows out in a single vertical column.
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = adapter
    }


    private fun initData() {
        adapter.addDatas(navigations, true)
    }

    companion object {
        /**
         * Type codes run from 0 to 5 and match the branches in convert; code 1 has no branch of
         * its own.
         */
        const val TYPE_DETAIL = 0
        const val TYPE_NORMAL = 1
        const val TYPE_NORMAL_END_ICON = 2
        const val TYPE_NORMAL_END_DESC = 3
        const val TYPE_NORMAL_END_DESC_HIGHLIGHT = 4
        const val TYPE_CLOSE_MORE = 5
    }

    override fun refreshUI() {
        // Rebinds all rows so that text from getLanguageString is read again.
        adapter.notifyDataSetChanged()
    }

}
