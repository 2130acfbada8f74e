/*
 * Shows a fixed demo list in a RecyclerView, where each row sets up a CommonRegularItemView
 * according to its item's type and labels itself with the item's desc. onViewCreated calls
 * initView and then initData. initView builds the adapter and attaches it with a
 * LinearLayoutManager. initData then pushes the items list into that adapter. The order matters
 * because mAdapter is lateinit and only initView assigns it. refreshUI rebinds every row from the
 * same data, so it also depends on initView having run first.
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
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView

class RegularListFragment : BaseFragment(), IRefreshUI {

    /**
     * The binding comes from the lambda handed to FragmentViewBindingDelegate, which inflates it
     * without a parent; onCreateView returns its root.
     */
    private val mBinding: FragmentUiRegularListBinding by FragmentViewBindingDelegate(this) {
        FragmentUiRegularListBinding.inflate(layoutInflater)
    }
    /**
     * Assigned only in initView, so initData or refreshUI running earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RCommonAdapter<RegularListItem>

    /**
     * List order sets the on-screen row order, independent of the type values; for example,
     * TYPE_TITLE_ICON (21) is shown second.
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
     * initView must come before initData because initData reads mAdapter, which initView assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * The inflater and container arguments are unused; the view comes from the binding delegate
     * instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    /**
     * Rebinds all rows, so convert runs again for each visible item with the unchanged items list.
     */
    override fun refreshUI() {
        mAdapter.notifyDataSetChanged()
    }


    private fun initView() {
        mAdapter =
            object : RCommonAdapter<RegularListItem>(requireContext(), R.layout.item_ui_regular_list) {
                override fun convert(vh: RCommonViewHolder, position: Int) {
                    // A null item leaves the row exactly as it was: no title, no reset and no
                    // configuration.
                    val item = getItem(position) ?: return
                    vh.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc

                    // The extra spacer appears only on the TYPE_DETAIL row; every other type hides
                    // it with GONE.
                    vh.itemView.findViewById<View>(R.id.space_extra).visibility = if (item.type == TYPE_DETAIL) View.VISIBLE else View.GONE
                    val containerView = vh.itemView.findViewById<CommonRegularItemView>(R.id.item_container)
                    // Called before any branch, so each type's setters start from whatever state
                    // reset() leaves rather than from the settings of the row this view showed
                    // before recycling.
                    containerView.reset()
                    // A type with no branch here gets only the title text and spacer visibility
                    // set above, plus the reset state.
                    when (item.type) {
                        // The detail row turns on every part at once: a long title and subtitle,
                        // the start icon, the end description and the arrow.
                        TYPE_DETAIL -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题"))
                                .subtitle(UIDetailActivity.getLanguageString("三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题"))
                                .subtitleShowGone(true)
                                .startIcon(R.drawable.ic_live_avatar)
                                .startIconShowGone(true)
                                .endDesc(UIDetailActivity.getLanguageString("描述"))
                                .endDescShowGone(true)
                                .arrowShowGone(true)

                        }
                        TYPE_SINGLE_LINE -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                        }
                        TYPE_TWO_LINE -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("双行标题双行标题双行标题双行标题双行标题双行标题双行标题双行标题"))
                        }
                        TYPE_SINGLE_LINE_INFO -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                                .endDesc(UIDetailActivity.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }
                        // Same as TYPE_SINGLE_LINE_INFO except arrowShowGone(false); this is the
                        // only branch that passes false to any ShowGone setter.
                        TYPE_SINGLE_LINE_INFO_WITHOUT_END_ICON -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                                .endDesc(UIDetailActivity.getLanguageString("描述"))
                                .endDescShowGone(true)
                                .arrowShowGone(false)
                        }
                        TYPE_THREE_LINE -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题三行标题"))
                        }
                        TYPE_TITLE_ICON -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                                .startIcon(R.drawable.ic_live_avatar)
                                .startIconShowGone(true)
                        }

                        // 单行+单行次标题
                        TYPE_SINGLE_LINE_SUBTITLE -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivity.getLanguageString("单行次标题"))
                                .subtitleShowGone(true)
                        }

                        // 单行+单行次标题+详细信息
                        TYPE_SINGLE_LINE_INFO_SUBTITLE -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivity.getLanguageString("单行次标题"))
                                .subtitleShowGone(true)
                                .endDesc(UIDetailActivity.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }

                        // 单行+双行次标题+详细信息
                        TYPE_TWO_LINE_INFO_SUBTITLE -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivity.getLanguageString("双行次标题双行次标题双行次标题双行次标题双行次标题"))
                                .subtitleShowGone(true)
                                .endDesc(UIDetailActivity.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }

                        // 单行+三行次标题+详细信息
                        TYPE_THREE_LINE_INFO_SUBTITLE -> {
                            containerView
                                .title(UIDetailActivity.getLanguageString("这是一个大标题"))
                                .subtitle(UIDetailActivity.getLanguageString("三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题三行次标题"))
                                .subtitleShowGone(true)
                                .endDesc(UIDetailActivity.getLanguageString("描述"))
                                .endDescShowGone(true)
                        }
                    }
                }
            }
        // LinearLayoutManager(context) lays rows out vertically by default.
        mBinding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

    }

    private fun initData() {
        // Hands the entire items list to the adapter in one call.
        mAdapter.addDatas(items, true)
    }

    companion object {

        /**
         * These values are matched against RegularListItem.type in convert, so each must stay
         * distinct; the values are not contiguous, since 6 to 10 and 15 to 20 are unused.
         */
        const val TYPE_DETAIL = 0
        const val TYPE_SINGLE_LINE = 1
        const val TYPE_TWO_LINE = 2
        const val TYPE_SINGLE_LINE_INFO = 3
        const val TYPE_SINGLE_LINE_INFO_WITHOUT_END_ICON = 4
        const val TYPE_THREE_LINE = 5
        const val TYPE_TITLE_ICON = 21


        const val TYPE_SINGLE_LINE_SUBTITLE = 11
        const val TYPE_SINGLE_LINE_INFO_SUBTITLE = 12
        const val TYPE_TWO_LINE_INFO_SUBTITLE = 13
        const val TYPE_THREE_LINE_INFO_SUBTITLE = 14
    }

}
