/*
 * Shows the conversation list for the live user type. The fragment wires an adapter to the view
 * model, watches the model's conversation data and load state, and adds fixed extra rows to each
 * data emission before submitting it. Every load, retry and refresh goes through
 * initOrRetryOrRefresh. It is triggered by view creation, pull-to-refresh, a tap on the state row,
 * IM reconnection and EventBus events. Both observers call updateCvState, so a change in either
 * data or state redraws the state row, the refresh spinner and the login prompt together.
 */
package com.lorrelix.social.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.IMLoginTypeChange
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.RtlSupport
import com.dorbetia.live.base.manager.UserTypeManager
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.lorrelix.social.event.RefreshConversationEvent
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialFragmentConversationBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.ui.conversation.ConversationAdapter
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean
import com.lorrelix.social.xjfad.ui.conversation.ConversationLoadEvent
import com.lorrelix.social.xjfad.ui.conversation.CvBaseFragment
import com.lorrelix.social.xjfad.ui.conversation.CvBeanAnnounce
import com.lorrelix.social.xjfad.ui.conversation.CvBeanClear
import com.lorrelix.social.xjfad.ui.conversation.CvBeanEmpty
import com.lorrelix.social.xjfad.ui.conversation.CvBeanImConversation
import com.lorrelix.social.xjfad.ui.conversation.CvBeanMessage
import com.lorrelix.social.xjfad.ui.conversation.CvBeanOperator
import com.lorrelix.social.xjfad.ui.conversation.CvBeanTitle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveConversationFragment : CvBaseFragment(), RtlSupport {

    private val model: LiveConversationViewModel by viewModels()
    private lateinit var binding: SocialFragmentConversationBinding
    private var adapter: ConversationAdapter? = null
    private var isInLiveRoom = false

    /**
     * This fixed type decides which IM login is requested and which refresh events are accepted.
     */
    override fun getUserType(): UserType = UserType.LIVE

    companion object {
        @JvmStatic
        fun newInstance(isInLiveRoom: Boolean = false): LiveConversationFragment {
            // The flag is kept only in a field and handed to the adapter in config; the arguments
            // bundle is left empty.
            return LiveConversationFragment().apply {
                this.isInLiveRoom = isInLiveRoom
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SocialFragmentConversationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config()
        // Runs after config so the observers are already registered when the first results arrive.
        model.initOrRetryOrRefresh("onViewCreated")
    }

    override fun onResume() {
        super.onResume()
        // Evaluated on every resume, so the adapter's notification row follows the current
        // showNotification result.
        adapter?.updateNotify(showNotification())
    }

    private fun config() {
        adapter = ConversationAdapter(LayoutInflater.from(requireContext()), viewLifecycleOwner, model).also {
            it.isInLiveRoom = isInLiveRoom
        }
        binding.cvList.setHasFixedSize(true)
        binding.cvList.layoutManager = LinearLayoutManager(requireContext())
        binding.cvList.adapter = adapter
        binding.refreshView.setOnRefreshListener {
            model.initOrRetryOrRefresh("setOnRefreshListener")
            // Pull-to-refresh reloads the conversations and also hands the refresh view to the
            // callback, if one is set.
            SocialSDK.sirdaxCallback?.refreshOfficialPage(binding.refreshView)
        }

        binding.loginState.setOnClickListener {
            SocialSDK.sirdaxCallback?.requestLogin(requireActivity()) {
            }
        }

        IM.get().imStatusLiveData.observe(viewLifecycleOwner, Observer { imStatus ->
            if (imStatus.first == LoginStatus.LOGIN && imStatus.second != ConnectionStatus.DISCONNECTED && imStatus.second != null) {
                if (binding.listState.isVisible) {
                    binding.listState.post {
                        model.initOrRetryOrRefresh("statusObserver")
                    }
                }
            }
        })

        model.cvData.observe(viewLifecycleOwner, Observer { newList ->
            // 复制会话列表避免数据源被add
            val resultList = newList.toMutableList()
            // For example, a model list of just [Title] becomes [Title, Clear, the optional
            // notification row, Announce, Message, Operator, Empty]. Empty is added only when no
            // CvBeanImConversation is present.
            resultList.add(CvBeanClear())
            addNotificationItem(resultList)
            resultList.add(CvBeanAnnounce())
            resultList.add(CvBeanMessage())
            resultList.add(CvBeanOperator(getString(R.string.live2_common_private_chat)))
            if (newList.none { it is CvBeanImConversation }) {
                resultList.add(CvBeanEmpty())
            }
            adapter?.submit(resultList)
            // This call passes the decorated list, while the cvState observer passes the raw
            // model.cvData.value. The size checks in updateCvState therefore see different lists
            // depending on which observer fired.
            updateCvState(model.cvState.value, resultList)
        })

        model.cvState.observe(viewLifecycleOwner, Observer { state ->
            updateCvState(state, model.cvData.value)
        })
    }

    private fun updateCvState(state: LiveConversationViewModel.State?, data: List<ConversationBean>?) {
        when {
            state == LiveConversationViewModel.State.Loading -> {
                // While loading, the state row appears only when there is nothing to show, so
                // existing rows stay visible during a reload. The no-op listener replaces any
                // retry listener left over from a failure.
                binding.listState.isVisible = data.isNullOrEmpty()
                binding.listState.setOnClickListener { }
                binding.listState.setText(R.string.social_loading)
                binding.listState.setOnClickListener { }
            }
            state is LiveConversationViewModel.State.Success -> {
                // A success whose list holds exactly one Title row shows the empty-chat tip
                // instead of hiding the row.
                if (data?.size == 1 && data[0] is CvBeanTitle) {
                    binding.listState.toVisible()
                    binding.listState.setText(R.string.social_conversation_empty_chat_tips)
                } else {
                    binding.listState.toGone()
                }
            }
            state is LiveConversationViewModel.State.Fail -> {
                // On failure, the retry text shows only when the list is empty, and tapping it
                // starts a new load.
                binding.listState.isVisible = data.isNullOrEmpty()
                binding.listState.setText(R.string.social_load_failed_click_retry)
                binding.listState.setOnClickListener {
                    model.initOrRetryOrRefresh("stateListener")
                }
            }
        }
        // Posted for every state, null included, carrying only whether the state is Loading.
        EventBus.getDefault().post(ConversationLoadEvent(state == LiveConversationViewModel.State.Loading))
        binding.refreshView.isRefreshing = model.isLogin() && state == LiveConversationViewModel.State.Loading
        binding.refreshView.isEnabled = model.isLogin()
        binding.loginState.isVisible = !model.isLogin()
        // Runs after the when block, so when logged out the state row is hidden whatever the
        // branch above did.
        if (!model.isLogin()) {
            binding.listState.toGone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // When logged in, the IM login for the live type is requested before the reload; when
        // logged out, the model is emptied.
        if (DataJavaModule.isLogin()) {
            IM.loginIM(getUserType(), false)
            model.initOrRetryOrRefresh("onUserInfoUpdateEvent")
        } else {
            model.updateToEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMLoginTypeChange(event: IMLoginTypeChange) {
        // Logs in again only when the global user type is not the live type.
        if (getUserType() != UserTypeManager.getType()) {
            IM.loginIM(getUserType(), false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConversationEvent(event: RefreshConversationEvent) {
        if (event.type != getUserType()) {
            return
        }
        // The spinner is shown at once, before the reload sets the state.
        binding.refreshView.isRefreshing = true
        model.initOrRetryOrRefresh("refreshEvent")
    }

}
