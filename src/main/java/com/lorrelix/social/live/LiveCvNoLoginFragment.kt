/*
 * Guest (not logged in) chat page for live users, which inflates its binding, wires a
 * ConversationAdapter to a fragment-scoped LiveConversationViewModel and shows a login button. An
 * announce unread count is observed to switch the adapter's clear button. Each refresh builds a
 * fixed list of entries locally and submits it to the adapter, without calling the view model's
 * loading methods.
 */
package com.lorrelix.social.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.RtlSupport
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialFragmentNoLoginBinding
import com.lorrelix.social.xjfad.ui.conversation.ConversationAdapter
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean
import com.lorrelix.social.xjfad.ui.conversation.CvBaseFragment
import com.lorrelix.social.xjfad.ui.conversation.CvBeanAnnounce
import com.lorrelix.social.xjfad.ui.conversation.CvBeanMessage
import com.lorrelix.social.xjfad.ui.conversation.CvBeanOperator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 【聊天页-游客页面】
 */
class LiveCvNoLoginFragment : CvBaseFragment(), RtlSupport {

    private val model:LiveConversationViewModel by viewModels()
    private lateinit var adapter:ConversationAdapter
    private lateinit var binding: SocialFragmentNoLoginBinding

    override fun getUserType(): UserType {
        return UserType.LIVE
    }

    companion object {
        /**
         *  创建 LiveCvNoLoginFragment
         */
        fun newInstance(): LiveCvNoLoginFragment {
            return LiveCvNoLoginFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  SocialFragmentNoLoginBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutInflater = LayoutInflater.from(requireContext())
        // Built here rather than at construction because it needs viewLifecycleOwner; onResume and
        // refresh rely on this lateinit being set first.
        adapter = ConversationAdapter(layoutInflater, viewLifecycleOwner, model)
        binding.run {
            this.recycler.run {
                this.layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                this.adapter = this@LiveCvNoLoginFragment.adapter
            }
            // Pull-to-refresh reruns the same local rebuild used at startup.
            this.refresh.setOnRefreshListener { refresh() }
            tvLoginChat.setOnClickListener {
                SocialSDK.liveLogin("社交")
            }
        }
        // Each source holds an unread count, and the observers below sum all of them on any
        // change, so more sources can be added to this list.
        val conversationLiveDataList = ArrayList<LiveData<Int>>()

        val announceLiveDataList = MediatorLiveData<Int>().apply {
            addSource(ChatRedDotManager.announceLiveData) {
                // Only the unread field is forwarded, so the mediator emits plain counts.
                value = it.unread
            }
        }
        conversationLiveDataList.add(announceLiveDataList)
        conversationLiveDataList.forEach {
            it.observe(viewLifecycleOwner) {
                var count = 0
                // Null values count as zero, so with announce unread 3 the sum is 3 and the clear
                // button shows, and at 0 it hides.
                conversationLiveDataList.forEach {
                    count += it.value ?: 0
                }
                adapter.showClear(count > 0)
            }
        }
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Notification state is read again on every resume, not only when the view is created.
        adapter.updateNotify(showNotification())
    }


    /**
     *  刷新
     */
    private fun refresh(){
        // The spinner is set before the official-page callback, which receives the same refresh
        // layout.
        binding.refresh.isRefreshing = true
        // 官方号刷新
        SocialSDK.sirdaxCallback?.refreshOfficialPage(binding.refresh)

        lifecycleScope.launchWhenCreated {
            // The spinner is cleared as soon as the coroutine runs, before the list is built.
            binding.refresh.isRefreshing = false
            val list = ArrayList<ConversationBean>()
            // An optional notification entry comes first, then announce, message and the private
            // chat operator entry, in that order.
            addNotificationItem(list)
            list.add(CvBeanAnnounce())
            list.add(CvBeanMessage())
            list.add(CvBeanOperator(getString(com.dorbetia.resource.R.string.live2_common_private_chat)))
            adapter.submit(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent){

    }


}
