/*
 * Shows a demo list of user-row variants in a RecyclerView, built from five fixed items that each
 * carry a type code and a label. The adapter maps each type to one of two layout ids and then
 * fills that row's custom view with sample avatar, name and text. Type-dependent flags switch
 * parts of the row. onViewCreated must build the adapter before loading the items, and refreshUI
 * rebinds every row by reporting a full data change.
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
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.base.widget.recycler.common.MultiCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.UIDetailActivityUtils
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.CommonMediaInfoItemView
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView

class UserListFragment : BaseFragment(), IRefreshUI {

    private val binding: FragmentUiRegularListBinding by viewBinding()
    /**
     * Assigned only in initView, so initData and refreshUI throw
     * UninitializedPropertyAccessException if they run before onViewCreated.
     */
    private lateinit var mAdapter: MultiCommonAdapter<UserListItem>
    /**
     * List order is display order; each entry's type selects the layout and the flags set in
     * convert.
     */
    private val items = arrayListOf(
        UserListItem(TYPE_ALL_DETAIL, "展示所有元素"),
        UserListItem(TYPE_AGE_1, "NEARBY"),
        UserListItem(TYPE_AGE_2, "NEARBY_自我介绍"),
        UserListItem(TYPE_FOLLOW_1, "FOLLOW"),
        UserListItem(TYPE_FOLLOW_2, "FOLLOW_最近开播时间")
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first because initData uses mAdapter, which initView assigns.
        initView()
        initData()
    }

    private fun initView() {
        mAdapter = object : MultiCommonAdapter<UserListItem>(requireContext()) {
            // The returned layout id also serves as the view type, and convert switches on it; for
            // example, TYPE_FOLLOW_2 (6) gives item_ui_user_follow_list and TYPE_AGE_1 (3) gives
            // item_ui_user_list.
            override fun getItemType(position: Int): Int {
                // The !! throws NullPointerException if getItem yields null for this position.
                return when (getItem(position)!!.type) {
                    TYPE_FOLLOW_1, TYPE_FOLLOW_2 -> R.layout.item_ui_user_follow_list
                    else -> R.layout.item_ui_user_list
                }
            }

            override fun convert(vh: RCommonViewHolder, position: Int) {
                // If there is no item at the position, binding is skipped and the recycled view
                // keeps its old content.
                getItem(position)?.let { item ->
                    vh.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc
                    // The safe call covers a layout without space_extra: findViewById returns null
                    // and the assignment is skipped; the view is shown only for TYPE_ALL_DETAIL.
                    vh.itemView.findViewById<View>(R.id.space_extra)?.visibility =
                        if (item.type == TYPE_ALL_DETAIL) View.VISIBLE else View.GONE
                    when (getItemType(position)) {
                        // Reached by types 0, 3 and 4, the ones getItemType does not map to the
                        // follow layout.
                        R.layout.item_ui_user_list -> {
                            vh.itemView.findViewById<CommonUserInfoItemView>(R.id.item_container)
                                .apply {
                                    avatar().load(com.dorbetia.resource.R.drawable.ic_live_avatar)
                                    name(UIDetailActivityUtils.getLanguageString("昵称"))
                                    description(UIDetailActivityUtils.getLanguageString("这是正文的文案"))
                                    // The flag is true for every type except TYPE_AGE_1, so
                                    // TYPE_AGE_1 is the only row that differs here.
                                    descriptionShowGone(item.type != TYPE_AGE_1)
                                    ageGender("18", true)
                                    // The age, verify and time flags are fixed to true, so these
                                    // parts do not vary between rows.
                                    ageGenderShowGone(true)
                                    verifyShowGone(true)
                                    timeContent("0.89km · 2${UIDetailActivityUtils.getLanguageString("小时前")}")
                                    timeContentShowGone(true)
                                }
                        }
                        else -> {//FOLLOW
                            vh.itemView.findViewById<CommonMediaInfoItemView>(R.id.item_container)
                                .apply {
                                    avatar().load(com.dorbetia.resource.R.drawable.ic_live_avatar)
                                    name(UIDetailActivityUtils.getLanguageString("媒体号昵称"))
                                    description(UIDetailActivityUtils.getLanguageString("开播公告"))
                                    timeContent(UIDetailActivityUtils.getLanguageString("最近开播时间：2020.10.9"))
                                    // Only TYPE_FOLLOW_2 passes true; this is the one thing that
                                    // separates it from TYPE_FOLLOW_1.
                                    timeContentShowGone(item.type == TYPE_FOLLOW_2)
                                    verifyIconShowGone(true)
                                }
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
        // items is a fragment field, so the same list instance is handed over again each time the
        // view is recreated.
        mAdapter.addDatas(items, true)
    }

    override fun refreshUI() {
        // Items are not changed; every visible row runs convert again and fetches its strings from
        // getLanguageString afresh.
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        const val TYPE_ALL_DETAIL = 0 //所有元素
        const val TYPE_AGE_1 = 3
        const val TYPE_AGE_2 = 4
        const val TYPE_FOLLOW_1 = 5
        const val TYPE_FOLLOW_2 = 6
    }

}
