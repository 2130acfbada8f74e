/*
 * Shows a demo list of message rows, each drawn by a CommonMessageItemView whose visible parts
 * depend on the row's type. onCreateView returns the view-binding root. onViewCreated then builds
 * the adapter and attaches it to the RecyclerView before initData loads the fixed items. initView
 * has to run first because mAdapter is lateinit. refreshUI, from IRefreshUI, rebinds every row, so
 * convert runs again and repeats its getLanguageString lookups.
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
import com.dorbetia.live.base.widget.recycler.common.MultiCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.UIDetailActivityUtils
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.CommonMessageItemView

class MessageListFragment : BaseFragment(), IRefreshUI {

    private val binding: FragmentUiRegularListBinding by viewBinding()
    /**
     * Assigned only in initView. Calling initData or refreshUI before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MultiCommonAdapter<MessageListItem>
    /**
     * Four fixed rows; each row's type decides which parts of the message view are shown.
     */
    private val items = arrayListOf(
        MessageListItem(TYPE_DETAIL, "展示所有元素"),
        MessageListItem(TYPE_CHAT_1, "常规状态"),
        MessageListItem(TYPE_CHAT_2, "显示未读消息"),
        MessageListItem(TYPE_CHAT_3, "有性别/认证状态"),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root;
    }

    private fun initView() {
        mAdapter = object : MultiCommonAdapter<MessageListItem>(requireContext()) {
            // Every type falls into the else branch, so all rows share one layout. The !! throws
            // if getItem returns null for the position.
            override fun getItemType(position: Int): Int {
                return when (getItem(position)!!.type) {
                    else -> R.layout.item_ui_message_list
                }
            }

            override fun convert(viewHolder: RCommonViewHolder, position: Int) {
                // Binding is skipped when the adapter has no item at this position.
                val item = getItem(position) ?: return
                viewHolder.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc
                val spaceExtra: View = viewHolder.itemView.findViewById(R.id.space_extra)
                // The extra spacing shows only on the TYPE_DETAIL row.
                spaceExtra.visibility = if (item.type == TYPE_DETAIL) View.VISIBLE else View.GONE

                val messageContainer =
                    viewHolder.itemView.findViewById<CommonMessageItemView>(R.id.item_container)
                messageContainer
                    .avatar()
                    .load(com.dorbetia.resource.R.drawable.ic_live_avatar)
                // Age/gender and verification show only for TYPE_CHAT_3 and TYPE_DETAIL. The
                // unread count is 88 for TYPE_DETAIL and TYPE_CHAT_2 and 0 otherwise. For example,
                // the TYPE_CHAT_1 row shows neither badge and a count of 0.
                messageContainer
                    .name(UIDetailActivityUtils.getLanguageString("昵称"))
                    .description(UIDetailActivityUtils.getLanguageString("这是正文的文案"))
                    .descriptionShowGone(true)
                    .ageGender("18", true)
                    .ageGenderShowGone(item.type == TYPE_CHAT_3 || item.type == TYPE_DETAIL)
                    .verifyShowGone(item.type == TYPE_CHAT_3 || item.type == TYPE_DETAIL)
                    .timeContent(UIDetailActivityUtils.getLanguageString("一分钟前"))
                    .timeContentShowGone(true)
                    .msgCount(if (item.type == TYPE_DETAIL || item.type == TYPE_CHAT_2) 88 else 0)
            }
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    private fun initData() {
        // Runs after initView, since it uses mAdapter.
        mAdapter.addDatas(items, true)
    }

    override fun refreshUI() {
        // Rebinds all rows without changing the data.
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Row types read by convert; each of the four items in the items list uses a different
         * one.
         */
        const val TYPE_DETAIL = 0
        const val TYPE_CHAT_1 = 1
        const val TYPE_CHAT_2 = 2
        const val TYPE_CHAT_3 = 3
    }

}
