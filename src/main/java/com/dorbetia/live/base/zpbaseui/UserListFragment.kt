/*
 * Shows five fixed sample rows in a RecyclerView, each drawing a placeholder user or media-account
 * card set up by the row's type. onViewCreated calls initView to build the adapter and attach it,
 * then initData to feed it the items. The adapter picks a layout from each row's type, and convert
 * fills whichever card class that layout holds. refreshUI rebinds every row, so the card texts are
 * fetched again from UIDetailActivity.getLanguageString.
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
import com.dorbetia.live.base.widget.recycler.common.MultiCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.CommonMediaInfoItemView
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView

/**
 * 用户列表
 */
class UserListFragment : BaseFragment(), IRefreshUI {

    private val binding: FragmentUiRegularListBinding by viewBinding()

    /**
     * Assigned only in initView; reading it earlier, as initData or refreshUI would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MultiCommonAdapter<UserListItem>

    /**
     * Each row's type picks its layout and which card parts are shown, while desc becomes the row
     * title.
     */
    private val items = arrayListOf(
        UserListItem(TYPE_ALL_DETAIL, "展示所有元素"),
        UserListItem(TYPE_AGE_1, "NEARBY"),
        UserListItem(TYPE_AGE_2, "NEARBY_自我介绍"),
        UserListItem(TYPE_FOLLOW_1, "FOLLOW"),
        UserListItem(TYPE_FOLLOW_2, "FOLLOW_最近开播时间"),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // Must follow initView, because initData uses mAdapter, which initView sets.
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
        mAdapter = object : MultiCommonAdapter<UserListItem>(requireContext()) {
            override fun getItemType(position: Int): Int {
                // The !! throws if getItem returns null for a position the adapter reports.
                val type: Int = getItem(position)!!.type
                return when (type) {
                    // The layout id also serves as the view type, so type 5 or 6 maps to
                    // item_ui_user_follow_list and type 0, 3 or 4 to item_ui_user_list.
                    TYPE_FOLLOW_1, TYPE_FOLLOW_2 -> R.layout.item_ui_user_follow_list
                    else -> R.layout.item_ui_user_list
                }
            }

            override fun convert(vh: RCommonViewHolder, position: Int) {
                val item = getItem(position) ?: return
                vh.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc
                // The safe call skips layouts without space_extra, and only the TYPE_ALL_DETAIL
                // row (type 0) makes it visible.
                vh.itemView.findViewById<View>(R.id.space_extra)?.visibility = if (item.type == TYPE_ALL_DETAIL) View.VISIBLE else View.GONE
                // Decides the class of item_container. The user layout must hold a
                // CommonUserInfoItemView and the follow layout a CommonMediaInfoItemView, or the
                // typed findViewById fails.
                if (getItemType(position) == R.layout.item_ui_user_list) {
                    val userItem = vh.itemView.findViewById<CommonUserInfoItemView>(R.id.item_container)
                    userItem.avatar().load(R.drawable.ic_live_avatar)
                    // Only the description flag changes per row, being false for TYPE_AGE_1 (3)
                    // and true for 0 and 4. The other flags are fixed.
                    userItem.name(UIDetailActivity.getLanguageString("昵称"))
                        .description(UIDetailActivity.getLanguageString("这是正文的文案"))
                        .descriptionShowGone(item.type != TYPE_AGE_1)
                        .ageGender("18", true)
                        .ageGenderShowGone(true)
                        .verifyShowGone(true)
                        .timeContent("0.89km · 2" + UIDetailActivity.getLanguageString("小时前"))
                        .timeContentShowGone(true)
                } else {
                    val userItem = vh.itemView.findViewById<CommonMediaInfoItemView>(R.id.item_container)
                    userItem.avatar().load(R.drawable.ic_live_avatar)
                    userItem.name(UIDetailActivity.getLanguageString("媒体号昵称"))
                        .description(UIDetailActivity.getLanguageString("开播公告"))
                        .timeContent(UIDetailActivity.getLanguageString("最近开播时间：2020.10.9"))
                        .timeContentShowGone(item.type == TYPE_FOLLOW_2)
                        .verifyIconShowGone(true)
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
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        const val TYPE_ALL_DETAIL = 0
        const val TYPE_AGE_1 = 3
        const val TYPE_AGE_2 = 4
        const val TYPE_FOLLOW_1 = 5
        const val TYPE_FOLLOW_2 = 6
    }
}
