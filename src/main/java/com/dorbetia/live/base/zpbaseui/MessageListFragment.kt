/*
 * Shows the variants of a chat-message row in the UI catalogue. Four fixed MessageListItem entries
 * each choose which optional parts of CommonMessageItemView appear. initView builds an adapter
 * that fills each row according to the item's type, and initData then hands the list to it.
 * mAdapter is lateinit, so initView must run before initData or refreshUI. refreshUI rebinds all
 * rows, which re-reads the strings from getLanguageString.
 */
package com.dorbetia.live.base.zpbaseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.FragmentUiRegularListBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.base.widget.recycler.common.MultiCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.widget.CommonMessageItemView

class MessageListFragment : BaseFragment(), IRefreshUI {
    companion object{
        /**
         * TYPE_DETAIL turns on every optional part, CHAT_1 shows the base row, CHAT_2 adds the
         * unread count, and CHAT_3 adds the age/gender and verify badges.
         */
        const val TYPE_DETAIL = 0
        const val TYPE_CHAT_1 = 1
        const val TYPE_CHAT_2 = 2
        const val TYPE_CHAT_3 = 3
    }

    /**
     * The inflater argument is unused; the delegate inflates the binding from the fragment's own
     * layoutInflater.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }


    private val binding by FragmentViewBindingDelegate(this) {
        FragmentUiRegularListBinding.inflate(
            layoutInflater
        )
    }

    private lateinit var mAdapter: MultiCommonAdapter<MessageListItem>

    private val items = arrayListOf(
        MessageListItem(TYPE_DETAIL, "展示所有元素"),
        MessageListItem(TYPE_CHAT_1, "常规状态"),
        MessageListItem(TYPE_CHAT_2, "显示未读消息"),
        MessageListItem(TYPE_CHAT_3, "有性别/认证状态"),
    )

    private fun initView() {
        mAdapter = object : MultiCommonAdapter<MessageListItem>(requireContext()) {
            override fun getItemType(position: Int): Int {
                // The when has only an else branch, so every type uses the same row layout.
                return when (getItem(position)!!.type) {
                    else -> {
                        R.layout.item_ui_message_list
                    }
                }
            }

            override fun convert(vh: RCommonViewHolder, position: Int) {
                getItem(position)?.let { item ->
                    vh.itemView.findViewById<TextView>(R.id.tv_title).text = item.desc

                    // The extra spacer appears only on the TYPE_DETAIL row.
                    vh.itemView.findViewById<View>(R.id.space_extra).isGone =
                        item.type != TYPE_DETAIL

                    vh.itemView.findViewById<CommonMessageItemView>(R.id.item_container).apply {
                        // 头像
                        avatar().load(R.drawable.ic_live_avatar)
                        // Labels pass through UIDetailActivity.getLanguageString on each bind, not
                        // once at creation.
                        name(UIDetailActivity.getLanguageString("昵称"))
                            //正文内容
                            .description(UIDetailActivity.getLanguageString("这是正文的文案"))
                            .descriptionShowGone(true)
                            //年龄/性别
                            .ageGender("18", true)
                            .ageGenderShowGone(item.type == TYPE_CHAT_3 || item.type == TYPE_DETAIL)
                            //认证
                            .verifyShowGone(item.type == TYPE_CHAT_3 || item.type == TYPE_DETAIL)
                            //最近消息时间
                            .timeContent(UIDetailActivity.getLanguageString("一分钟前"))
                            .timeContentShowGone(true)
                            //未读数
                            .msgCount(if (item.type == TYPE_DETAIL || item.type == TYPE_CHAT_2) 88 else 0)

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
        // Rebinds every row in place, since the item list itself never changes.
        mAdapter.notifyDataSetChanged()
    }
}
