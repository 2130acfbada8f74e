/*
 * Holds the Weibo conversation list and its load state for the UI and keeps them current as IM
 * messages arrive. initOrRetryOrRefresh checks the IM login, loads conversations from WeiboModel,
 * filters them through the server, then dedupes and sorts them into cvData while cvState moves
 * Loading → Success or Fail. Incoming messages reach onMessage, which adds, re-times or removes
 * entries in that same list. Every path that changes the list goes through sortConversationBean,
 * so short-uid entries are dropped and each uid appears once.
 */
package com.lorrelix.social.weibo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.base.ext.getUid
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.Logger
import com.lorrelix.social.live.getChatTs
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.model.ConversationModel
import com.lorrelix.social.xjfad.resp.IMResp
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean
import com.lorrelix.social.xjfad.ui.conversation.CvBeanImConversation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WeiboConversationViewModel : ViewModel(), ConversationModel {

    sealed class State {
        object Loading : State()
        /**
         * A class rather than an object, so each new Success() is a distinct value and the
         * StateFlow emits it again on every refresh.
         */
        class Success : State()
        class Fail(val code: Int = 0, val msg: String? = null) : State()
    }

    private val imResp = IMResp()

    private val _cvState = MutableStateFlow<State?>(null)
    val cvState: LiveData<State?> = _cvState.asLiveData()

    private val _cvData = MutableLiveData<List<ConversationBean>>()
    val cvData: LiveData<List<ConversationBean>> = _cvData


    init {
        viewModelScope.launch {
            // The collect task is started with this view model as its argument, inside
            // viewModelScope, so it stops when the view model is cleared.
            launch(block = ConversationMessageCollectTask(this@WeiboConversationViewModel))
        }
    }

    internal suspend fun onMessage(msg: IMMessage) {
        val uid = msg.userName()
        val msgType = IMMsgType.getType(msg)
        Logger.d("msg uid:${uid}, ${msg.msgTime()}")
        // Non-UI messages never reach the list: friend requests are only marked read, contact
        // deletions also drop the entry, and any other type is ignored.
        if (!IMMsgType.isUIMessage(msg)) {
            when {
                IMMsgType.isMakeFriends(msgType) -> {
                    IM.markMessageAsRead(msg)
                }
                IMMsgType.isDeleteContact(msgType) -> {
                    removeFromCvs(uid)
                    IM.markMessageAsRead(msg)
                }
            }
            return
        } else {
            // UIDs under 12 characters get the same rule as isSirdaxMessage: marked read and kept
            // out of the list.
            if (uid.length < 12) {
                IM.markMessageAsRead(msg)
                return
            }
            addToCvs(uid, msg, NonSystemUserFilter)
            WeiboUserManager.updateTs(uid, msg)
        }
    }

    val isLogin: Boolean
        get() = AccountManager.isLogin.value ?: false

    fun updateToEmpty() {
        _cvState.value = null
        _cvData.value = emptyList()
    }

    fun initOrRetryOrRefresh() {
        // Ignores repeated calls while a load is running; this works because Loading is a
        // singleton object.
        if (_cvState.value == State.Loading) return
        _cvState.value = State.Loading
        viewModelScope.launch {
            when (imResp.getImLoginResult()) {
                LoginStatus.LOGIN -> {

                }
                else -> {
                    // Starts a new IM login but reports failure right away, so the caller has to
                    // retry after the login finishes.
                    IM.get().loginIM(UserType.WEIBO, true)
                    _cvState.value = State.Fail(-1, "Im login failed")
                    return@launch
                }
            }
            val cvList = mutableListOf<ConversationBean>()
            val serviceInfos = WeiboModel.getConversations(emptyList())
            cvList.addAll(serviceInfos.map { toCvBeanConversation(it) })
            val result = filterConversation(cvList)
            _cvData.value = sortConversationBean(result)
            _cvState.value = State.Success()
        }
    }

    private suspend fun filterConversation(cvList: List<ConversationBean>): List<ConversationBean> {
        val ids = cvList.map { it.uidStr() }.toMutableList()
        val userName = getUid(UserType.WEIBO)?.username ?: ""
        // When the stored Weibo username is empty, the last IM login name is used instead.
        val phoneNum = if (userName.isEmpty()) IM.get().lastLoginName else userName
        val result = WeiboModel.filterIds(phoneNum, ids)
        val action = WeiboConversationViewModelFilterConversationFilterActionClosure(result)
        // Conversations the server marks invisible are marked read and deleted in IM, as well as
        // being filtered out here.
        result.data?.invisible?.forEach {
            IM.markConversationAsRead(it)
            IM.deleteConversation(it)
        }
        return cvList.filter { action(it) }
    }

    private fun toCvBeanConversation(info: ImAccountInfo): CvBeanImConversation {
        val bean = CvBeanImConversation(UserType.WEIBO, info)
        bean.ts = info.getChatTs()
        return bean
    }

    override suspend fun loadMoreConversations(): Boolean {
        return true
    }

    private fun sortConversationBean(accounts: List<ConversationBean>): List<ConversationBean> {
        val set = HashSet<String>()
        val list = ArrayList<ConversationBean>()
        accounts
            .filter { !isSirdaxMessage(it) }
            .forEach {
                // Keeps only the first bean for each uid, so [A, B, A'] becomes [A, B] before
                // sorting.
                if (set.add(it.uidStr())) {
                    list.add(it)
                }
            }
        return list.sortedWith(WeiboConversationViewModelSortConversationBeanInlinedSortedByClosure())
    }

    private fun isSirdaxMessage(item: ConversationBean): Boolean {
        return item is CvBeanImConversation && item.uidStr().length < 12
    }

    private fun removeFromCvs(uid: String) {
        val cvBeans = _cvData.value
        val index = cvBeans?.indexOfFirst { iCvBean ->
            iCvBean.uidStr() == uid
        } ?: -1
        // Leaves the list unchanged if it is null or has no entry for this uid, and removes only
        // the first match.
        if (index == -1) return
        _cvData.value = cvBeans?.toMutableList()?.apply {
            removeAt(index)
        }
    }

    private suspend fun addToCvs(uid: String, msg: IMMessage, check: (ImAccountInfo) -> Boolean) {
        val cvBeans = _cvData.value?.toMutableList() ?: mutableListOf()
        var cvBean = cvBeans.firstOrNull { it.uidStr() == uid }
        if (cvBean != null) {
            // Only an IM bean gets the new message time; the list is re-sorted either way.
            if (cvBean is CvBeanImConversation)
                cvBean.ts = msg.msgTime()
            _cvData.value = sortConversationBean(cvBeans)
            return
        }

        val weiboUser = WeiboUserManager.getServiceUser(uid)
        if (weiboUser != null && check(weiboUser)) {
            val result = filterConversation(listOf(toCvBeanConversation(weiboUser)))
            // Rereads the list after the suspending lookups so that changes made in the meantime
            // are kept; duplicates are dropped by the sort.
            val current = _cvData.value?.toMutableList() ?: mutableListOf()
            current.addAll(result)
            _cvData.value = sortConversationBean(current)
        }
    }

    override fun getMsgLiveData(uid: String): LiveData<IMMessage> {
        return imResp.getMsgFlow(uid).asLiveData()
    }

    override suspend fun deleteMatch(uid: String): Boolean {
        // Removes every entry with this uid and always returns true, even when nothing matched.
        cvData.value?.let {
            _cvData.value = it.filter { cv ->  cv.uidStr() != uid }
        }
        return true
    }

}
