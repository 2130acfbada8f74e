/*
 * Shows the conversation list for the WEIBO user type: the view model supplies conversation beans
 * and a load state, and the fragment adds fixed items to the beans and renders them through
 * ConversationAdapter while switching a state label, the pull-to-refresh spinner and a login
 * prompt. Every reload goes through initOrRetryOrRefresh, whether it is triggered by view
 * creation, pull-to-refresh, a login prompt tap, IM reconnection, a failure retry or an EventBus
 * event. The cvData and cvState observers each call updateCvState with the latest value of the
 * other, so the screen follows whichever changed last. themeInflater must be set in onCreateView
 * before config builds the adapter.
 */
package com.lorrelix.social.weibo

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.IMLoginTypeChange
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.manager.UserTypeManager
import com.dorbetia.weibo.WeiboAccountManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.GlobalRtlSupportUtil
import com.lorrelix.social.base.RtlSupport
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.event.RefreshConversationEvent
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialFragmentConversationBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.getImStatus
import com.lorrelix.social.xjfad.ui.conversation.ConversationAdapter
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean
import com.lorrelix.social.xjfad.ui.conversation.ConversationLoadEvent
import com.lorrelix.social.xjfad.ui.conversation.CvBaseFragment
import com.lorrelix.social.xjfad.ui.conversation.CvBeanClear
import com.lorrelix.social.xjfad.ui.conversation.CvBeanEmpty
import com.lorrelix.social.xjfad.ui.conversation.CvBeanImConversation
import com.lorrelix.social.xjfad.ui.conversation.CvBeanMessage
import com.lorrelix.social.xjfad.ui.conversation.CvBeanOperator
import com.lorrelix.social.xjfad.ui.conversation.CvBeanTitle
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeiboConversationFragment: CvBaseFragment(), RtlSupport {
    private val model: WeiboConversationViewModel by viewModels()
    private lateinit var binding: SocialFragmentConversationBinding
    private var adapter: ConversationAdapter? = null
    override fun getUserType(): UserType = UserType.WEIBO
    private lateinit var themeInflater: LayoutInflater


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with the RTL-capable theme, and config passes this same inflater
        // to the adapter so the list rows get that theme too.
        themeInflater = inflater.cloneInContext(
            ContextThemeWrapper(requireActivity(), R.style.SocialAppThemeSupportRtl))
        binding = SocialFragmentConversationBinding.inflate(themeInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.layoutDirection = GlobalRtlSupportUtil.getLayoutDirection(autoRtl())
        config()
        // This is the first load, started after config has attached the observers that will
        // receive its results.
        model.initOrRetryOrRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The notification item is checked again on every resume, not only when new data arrives.
        adapter?.updateNotify(showNotification())
    }

    private fun config() {
        adapter = ConversationAdapter(themeInflater, viewLifecycleOwner, model)
        binding.cvList.setHasFixedSize(true)
        binding.cvList.layoutManager = LinearLayoutManager(requireContext())
        binding.cvList.adapter = adapter
        binding.refreshView.setOnRefreshListener {
            model.initOrRetryOrRefresh()
            // The callback is optional, so when none is set the pull only reloads the list.
            SocialSDK.getSirdaxCallback()?.refreshOfficialPage(binding.refreshView)
        }

        binding.loginState.setOnClickListener {
            // A logged-in tap shows the spinner and reloads. Otherwise login is requested with an
            // empty completion, so no reload follows from here.
            if (WeiboAccountManager.isLogin()) {
                binding.refreshView.isRefreshing = true
                model.initOrRetryOrRefresh()
            } else {
                SocialSDK.getSirdaxCallback()?.requestLogin(requireActivity()) { }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        IM.get().getImStatus().observe(viewLifecycleOwner) {
            val status = it.first
            val connectionStatus = it.second
            // A null connection status counts as not connected, the same as DISCONNECTED.
            if (status == LoginStatus.LOGIN && connectionStatus != ConnectionStatus.DISCONNECTED && connectionStatus != null) {
                // IM连上后，若列表状态仍可见则重新加载
                if (binding.listState.isVisible) {
                    // Posting defers the reload to the next main-loop pass instead of running it
                    // inside the LiveData dispatch.
                    binding.listState.post {
                        model.initOrRetryOrRefresh()
                    }
                }
            }
        }

        model.cvData.observe(viewLifecycleOwner) {
            // The list is copied so the view model's list is never changed by the added items.
            val data = it.toMutableList()
            data.add(CvBeanClear())
            addNotificationItem(data)
            // 添加微博消息
            data.add(CvBeanMessage())
            val label = getString(R.string.live2_social_chat_weibo_message)
            data.add(CvBeanOperator(label))
            // 如果没有会话则添加用于展示的"暂无会话"items
            if (!it.any { it is CvBeanImConversation }) {
                data.add(CvBeanEmpty())
            }
            adapter?.submit(data)
            // Here data includes the added items, while the cvState observer passes the view
            // model's list without them.
            updateCvState(model.cvState.value, data)
        }

        model.cvState.observe(viewLifecycleOwner) {
            updateCvState(it, model.cvData.value)
        }
    }

    private fun updateCvState(state: WeiboConversationViewModel.State?, data: List<ConversationBean>?) {
        when(state) {
            WeiboConversationViewModel.State.Loading -> {
                // While loading, the label shows only if there is no data yet, so a list that is
                // already shown stays visible during a refresh.
                binding.listState.showGone(data.isNullOrEmpty())
                binding.listState.setText(R.string.social_loading)
                // This replaces any retry listener left over from the Fail state, so a tap while
                // loading only records the click.
                binding.listState.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
                binding.listState.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
            }
            is WeiboConversationViewModel.State.Success -> {
                // The empty-chat tip appears only when the list is exactly one title bean.
                if (data != null && data.size == 1 && data[0] is CvBeanTitle) {
                    // 当会话列表为空时显示提示
                    binding.listState.show()
                    binding.listState.setText(R.string.social_conversation_empty_chat_tips)
                } else {
                    binding.listState.gone()
                }
            }
            is WeiboConversationViewModel.State.Fail -> {
                // As in Loading, the label only appears over an empty list, and here a tap on it
                // starts a retry.
                binding.listState.showGone(data.isNullOrEmpty())
                binding.listState.setText(R.string.social_load_failed_click_retry)
                binding.listState.setOnClickListener {
                    model.initOrRetryOrRefresh()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            else -> {}
        }

        // The event carries true only while the state is Loading, including when state is null it
        // carries false.
        EventBus.getDefault().post(ConversationLoadEvent(state == WeiboConversationViewModel.State.Loading))
        // Spinner truth table: logged in and Loading gives true, logged in and any other state
        // gives false, and logged out always gives true.
        binding.refreshView.isRefreshing = !(model.isLogin && state != WeiboConversationViewModel.State.Loading)
        binding.refreshView.isEnabled = model.isLogin
        binding.loginState.showGone(!model.isLogin)
        // When logged out, the login prompt replaces the state label whatever branch ran above.
        if (!model.isLogin) {
            binding.listState.gone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // On login the IM is logged in for WEIBO and the list reloads; otherwise the list is
        // cleared through updateToEmpty.
        if (DataJavaModule.isLogin()) {
            IM.loginIM(getUserType(), false)
            model.initOrRetryOrRefresh()
        } else {
            model.updateToEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMLoginTypeChange(event: IMLoginTypeChange) {
        // IM login is redone only when the current global user type differs from WEIBO.
        if (getUserType() != UserTypeManager.getType()) {
            IM.loginIM(getUserType(), false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshConversationEvent(event: RefreshConversationEvent) {
        // Refresh events for other user types are ignored.
        if (event.type != getUserType()) {
            return
        }
        binding.refreshView.isRefreshing = true
        model.initOrRetryOrRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WeiboConversationFragment {
            val fragment = WeiboConversationFragment()
            // The arguments bundle is left empty.
            fragment.arguments = Bundle().apply {

            }
            return fragment
        }
    }
}
