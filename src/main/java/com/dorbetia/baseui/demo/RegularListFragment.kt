/*
 * Shows a RecyclerView of CommonRegularItemView samples, one row per entry in a fixed list.
 * onViewCreated builds the adapter, attaches it with a vertical LinearLayoutManager, then loads
 * the list. Each bind writes the row's label into a text view and configures the sample view in a
 * branch chosen by the row's type. refreshUI rebinds all rows, so every sample string passes
 * through getLanguageString again.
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
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView

class RegularListFragment: BaseFragment(), IRefreshUI {

    /**
     * Row type keys matched in convert's when. Only their distinctness matters, because display
     * order comes from items, not from these values; TYPE_THREE_LINE is 5, yet it is listed right
     * after TYPE_TWO_LINE.
     */
    companion object {
        const val TYPE_DETAIL = 0
        const val TYPE_SINGLE_LINE = 1
        const val TYPE_TWO_LINE = 2
        const val TYPE_THREE_LINE = 5
        const val TYPE_SINGLE_LINE_INFO = 3
        const val TYPE_SINGLE_LINE_INFO_WITHOUT_END_ICON = 4
        const val TYPE_SINGLE_LINE_SUBTITLE = 11
        const val TYPE_SINGLE_LINE_INFO_SUBTITLE = 12
        const val TYPE_TWO_LINE_INFO_SUBTITLE = 13
        const val TYPE_THREE_LINE_INFO_SUBTITLE = 14
        const val TYPE_TITLE_ICON = 21

    }

    private val binding by viewBinding<FragmentUiRegularListBinding>()

    /**
     * Lateinit, assigned in initView, so any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RCommonAdapter<RegularListItem>

    /**
     * Demo rows in display order. desc is the label shown above each sample, and type picks the
     * branch in convert. Every entry has a different type, so each branch appears exactly once.
     */
    private val items = arrayListOf(
        RegularListItem(TYPE_DETAIL, "展示所有元素"),
        RegularListItem(TYPE_TITLE_ICON, "title+icon"),
        RegularListItem(TYPE_SINGLE_LINE, "单行列表"),
        RegularListItem(TYPE_TWO_LINE, "双行列表"),
        RegularListItem(TYPE_THREE_LINE, "三行列表"),
        RegularListItem(TYPE_SINGLE_LINE_INFO, "单行列表带详细信息"),
        RegularListItem(TYPE_SINGLE_LINE_INFO_WITHOUT_END_ICON, "单行列表带详细信息无跳转"),
        RegularListItem(TYPE_SINGLE_LINE_SUBTITLE, "title+subtitle"),
        RegularListItem(TYPE_SINGLE_LINE_INFO_SUBTITLE, "title+subtitle+详细信息"),
        RegularListItem(TYPE_TWO_LINE_INFO_SUBTITLE, "title+双行subtitle+详细信息"),
        RegularListItem(TYPE_THREE_LINE_INFO_SUBTITLE, "title+三行subtitle+详细信息"),
    )

    /**
     * The inflater and container are unused; the root view comes from the binding delegate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * initView must run first, because it assigns mAdapter, which initData reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        mAdapter = object : RCommonAdapter<RegularListItem>(requireContext(), R.layout.item_ui_regular_list) {
            override fun convert(vh: RCommonViewHolder, position: Int) {
                // If getItem returns null for this position, nothing is written, and the recycled
                // row keeps whatever it showed last.
                getItem(position)?.let { item ->
                    val titleTV = vh.itemView.findViewById<TextView>(R.id.tv_title)
                    titleTV.text = item.desc

                    val extraSpace = vh.itemView.findViewById<View>(R.id.space_extra)
                    // Set in both cases because holders are reused: a row that once showed
                    // TYPE_DETAIL would otherwise keep the extra space when rebound to another
                    // type.
                    extraSpace.visibility = if (item.type == TYPE_DETAIL) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    val v = vh.itemView.findViewById<CommonRegularItemView>(R.id.item_container)
                    // Called on every bind before the branch runs. Each branch only sets the parts
                    // it uses, so all of them start from this same point rather than clearing a
                    // previous item's settings.
                    v.reset()
                    // There is no else branch, so an unknown type shows only the label and the
                    // item view as left by reset.
                    when(item.type) {
                        TYPE_DETAIL -> {
                            // Uses every builder call together, with long repeated sample strings
                            // for both title and subtitle.
                            v.title(UIDetailActivityUtils.getLanguageString("三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题"))
                                .subtitle(UIDetailActivityUtils.getLanguageString("三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题"))
                                .subtitleShowGone(true)
                                .startIcon(com.dorbetia.resource.R.drawable.ic_live_avatar)
                                .startIconShowGone(true)
                                .endDesc(UIDetailActivityUtils.getLanguageString("描述"))
                                .endDescShowGone(true)
                                .arrowShowGone(true)
                        }
                        TYPE_SINGLE_LINE -> {
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                        }
                        // The two-line and three-line cases match TYPE_SINGLE_LINE except that the
                        // title string is longer.
                        TYPE_TWO_LINE -> {
                            v.title(UIDetailActivityUtils.getLanguageString("双行标题双行标题双行标题双行标题双行标题双行标题双行标题双行标题"))
                        }
                        TYPE_THREE_LINE -> {
                            v.title(UIDetailActivityUtils.getLanguageString("三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题"))
                        }
                        TYPE_SINGLE_LINE_INFO -> {
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                                .endDesc(UIDetailActivityUtils.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }
                        TYPE_SINGLE_LINE_INFO_WITHOUT_END_ICON -> {
                            // Same as TYPE_SINGLE_LINE_INFO plus arrowShowGone(false), the
                            // opposite flag to the one TYPE_DETAIL passes.
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                                .endDesc(UIDetailActivityUtils.getLanguageString("描述"))
                                .endDescShowGone(true)
                                .arrowShowGone(false)
                        }
                        TYPE_SINGLE_LINE_SUBTITLE -> {
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivityUtils.getLanguageString("单行次标题"))
                                .subtitleShowGone(true)
                        }
                        // This case and the next two differ only in the length of the subtitle
                        // string.
                        TYPE_SINGLE_LINE_INFO_SUBTITLE -> {
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivityUtils.getLanguageString("单行次标题"))
                                .subtitleShowGone(true)
                                .endDesc(UIDetailActivityUtils.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }

                        TYPE_TWO_LINE_INFO_SUBTITLE -> {
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivityUtils.getLanguageString("双行次标题双行次标题双行次标题双行次标题双行次标题"))
                                .subtitleShowGone(true)
                                .endDesc(UIDetailActivityUtils.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }

                        TYPE_THREE_LINE_INFO_SUBTITLE -> {
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivityUtils.getLanguageString("三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题"))
                                .subtitleShowGone(true)
                                .endDesc(UIDetailActivityUtils.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }

                        TYPE_TITLE_ICON -> {
                            v.title(UIDetailActivityUtils.getLanguageString("这是一个大标题"))
                                .startIcon(com.dorbetia.resource.R.drawable.ic_live_avatar)
                                .startIconShowGone(true)
                        }
                    }

                }
            }

        }

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter is attached while still empty; initData fills it afterwards.
            adapter = mAdapter
        }
    }

    private fun initData() {
        mAdapter.addDatas(items, true)
    }

    /**
     * Rebinds every row, so convert runs again and each getLanguageString call is made anew.
     */
    override fun refreshUI() {
        mAdapter.notifyDataSetChanged()
    }

}
