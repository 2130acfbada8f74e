/*
 * Keeps the live module's conversation list and its load state as LiveData for the UI.
 * initOrRetryOrRefresh waits for the IM login result, fetches conversations from LiveModel, keeps
 * only those the server reports as visible (deleting the invisible ones from IM), then sorts the
 * rest. Messages collected from IMResp for the ViewModel's lifetime edit the same list:
 * delete-contact messages remove an entry, and UI messages bump an entry's timestamp or add a new
 * one. Every list write uses LiveData's value setter, which must run on the main thread, where
 * viewModelScope coroutines start by default.
 */
package com.lorrelix.social.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dorbetia.comm.ZpResult
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.base.ext.getUid
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.model.ConversationModel
import com.lorrelix.social.xjfad.resp.IMResp
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean
import com.lorrelix.social.xjfad.ui.conversation.CvBeanImConversation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 直播模块会话列表ViewModel
 */
class LiveConversationViewModel : ViewModel(), ConversationModel {
    /**
     * Supplies the incoming message flow, the IM login result and the per-uid message flows used
     * below.
     */
    internal val imResp = IMResp()
    sealed class State {
        object Loading : State()
        class Success : State()
        class Fail(val code:Int = 0, val msg:String? = null) : State()
    }
    /**
     * Null means no load has started or the list was cleared by updateToEmpty, and either lets
     * initOrRetryOrRefresh start a new load.
     */
    private val _cvState = MutableStateFlow<State?>(null)
    val cvState: LiveData<State?> = _cvState.asLiveData()

    private val _cvData = MutableLiveData<List<ConversationBean>>()
    val cvData: LiveData<List<ConversationBean>> = _cvData

    companion object {
        private const val TAG = "LiveConversationViewModel"
    }

    init {
        viewModelScope.launch {
            launch {
                imResp.getImMsgFlow().collect {
                    onMessage(it)
                }
            }
        }
    }

    /**
     * Only used in log lines to tell ViewModel instances apart.
     */
    private fun modelId() = hashCode()

    internal suspend fun onMessage(msg: IMMessage) {
        val uid = msg.userName()
        val type = IMMsgType.getType(msg)
        L.d(TAG, "msg uid:$uid, ${msg.msgTime()}")
        // Non-UI messages never touch the list; only make-friends and delete-contact types are
        // marked read, and other non-UI types stay unread.
        if (!IMMsgType.isUIMessage(msg)) {
            if (IMMsgType.isMakeFriends(type)) {
                IM.markMessageAsRead(msg)
            } else if (IMMsgType.isDeleteContact(type)) {
                removeFromCvs(uid)
                IM.markMessageAsRead(msg)
            }
            return
        }
        // Uids shorter than 12 characters are marked read and dropped, matching the threshold
        // isSirdaxMessage uses to keep them out of the list.
        if (uid.length < 12) {
            IM.markMessageAsRead(msg)
            return
        }

        // 新增直播用户会话
        addToCvs(uid, msg) { !Constants.isSystem(it.uid) }
        // Runs whether or not addToCvs added an entry.
        LiveUserManager.updateTs(uid, msg)
    }

    fun isLogin(): Boolean {
        // A null login value counts as logged out.
        return AccountManager.isLogin().value ?: false
    }

    fun updateToEmpty() {
        _cvState.value = null
        _cvData.value = emptyList()
    }

    fun initOrRetryOrRefresh(from: String) {
        // Prevents overlapping loads; a call made while Loading is ignored.
        if (_cvState.value != State.Loading) {
            _cvState.value = State.Loading
            viewModelScope.launch {
                // 等待im登录
                val imLogin = imResp.getImLoginResult()
                // On failure a new IM login is requested and Fail(-1) is posted, but nothing here
                // retries, so the caller must call again.
                if (imLogin != LoginStatus.LOGIN) {
                    // 手动重新触发im登录
                    IM.get().loginIM(UserType.LIVE, true)
                    L.d(TAG, "try to login 2 ${modelId()}, $from")
                    _cvState.value = State.Fail(-1, "Im login failed")
                    return@launch
                }

                // im登录成功
                val cvList: MutableList<ConversationBean> = ArrayList()
                cvList.addAll(LiveModel.getConversations(emptyList()).map {
                    toCvBeanConversation(it)
                })
                // The visibility filter runs first; sorting then also removes short uids and
                // duplicate uids.
                val filterList = filterConversation(cvList)
                _cvData.value = sortConversationBean(filterList)

                _cvState.value = State.Success()

                L.d(TAG, "try to login 1 ${modelId()}, $from")
            }
        }
    }

    /**
     * 过滤会话，删除不可见的会话
     */
    private suspend fun filterConversation(cvList: List<ConversationBean>): List<ConversationBean> {
        // An empty list skips the server visibility check.
        if (cvList.isEmpty()) {
            return cvList
        }

        val uids = cvList.map { it.uidStr() }.toMutableList()
        val uid = getUid(UserType.LIVE)
        // Falls back to the IM's last login name when the live uid has no username.
        var username = uid?.username ?: ""
        if (username.isEmpty()) {
            username = IM.get().lastLoginName
        }
        val users = LiveModel.filterIds(username, uids)
        fun accept(item: ConversationBean): Boolean {
            // When the check result is not Success, accept rejects every item, so the returned
            // list is empty.
            return users is ZpResult.Success && (users.data as ImEasemobUserTypeCheckMsg).visible
                .contains(item.uidStr())
        }
        if (users is ZpResult.Success) {
            (users.data as ImEasemobUserTypeCheckMsg).invisible.forEach { id ->
                IM.markConversationAsRead(id)
                // Invisible conversations are marked read and deleted from the IM store, not just
                // hidden.
                IM.deleteConversation(id)
            }
        }

        val addList = cvList.filter { accept(it) }
        return addList
    }

    private fun toCvBeanConversation(info: ImAccountInfo): CvBeanImConversation {
        val cvBean = CvBeanImConversation(UserType.LIVE, info)
        cvBean.ts = info.getChatTs()
        return cvBean
    }

    /**
     * 直播会话数据未实现分页, 返回true
     */
    override suspend fun loadMoreConversations(): Boolean {
        return true
    }

    private fun sortConversationBean(accounts: List<ConversationBean>): List<ConversationBean> {
        // 过滤Sirdax消息
        val replaced = accounts.filterNot { isSirdaxMessage(it) }
        // 过滤重复数据
        val unique = HashSet<String>()
        // Deduplication keeps the first bean seen for each uid, before the sort runs.
        val result = ArrayList<ConversationBean>()
        replaced.forEach {
            if (unique.add(it.uidStr())) {
                result.add(it)
            }
        }
        // Negated ts sorts newest first, e.g. ts 100, 300, 200 become 300, 200, 100.
        return result.sortedBy { -it.ts }
    }

    // 是Sirdax消息
    private fun isSirdaxMessage(item: ConversationBean): Boolean {
        return item is CvBeanImConversation && item.uidStr().length < 12
    }

    private fun removeFromCvs(uid: String) {
        val list = _cvData.value
        // removeFromCvs drops only the first bean with this uid, whereas deleteMatch drops all of
        // them.
        val index = list?.indexOfFirst { it.uidStr() == uid } ?: -1
        if (index != -1 && list != null) {
            val newList = list.toMutableList().apply {
                removeAt(index)
            }
            _cvData.value = newList
        }
    }

    private suspend fun addToCvs(uid: String, msg: IMMessage, check: (ImAccountInfo) -> Boolean) {
        val list = _cvData.value
        val mutableList: MutableList<ConversationBean> = list?.toMutableList() ?: ArrayList()

        // 匹配已有
        val exists = mutableList.find { it.uidStr() == uid }
        if (exists != null) {
                // Only CvBeanImConversation timestamps are updated, but the list is re-sorted
                // either way.
                if (exists is CvBeanImConversation) {
                    exists.ts = msg.msgTime()
                }
                _cvData.value = sortConversationBean(mutableList)
        } else {
            // 未匹配，查询用户信息
            LiveUserManager.getServiceUser(uid)?.apply {
                if (check(this)) {
                    val filterList = filterConversation(listOf(toCvBeanConversation(this)))
                    // The list is re-read here because the lookup and filter calls suspend, and
                    // other writes may have changed the list in the meantime.
                    val current: MutableList<ConversationBean> = _cvData.value?.toMutableList() ?: ArrayList()
                    current.addAll(filterList)
                    _cvData.value = sortConversationBean(current)
                }
            }
        }
    }

    override fun getMsgLiveData(uid: String): LiveData<IMMessage> {
        return imResp.getMsgFlow(uid).asLiveData()
    }

    /**
     * 从列表中删除
     */
    override suspend fun deleteMatch(uid: String): Boolean {
        val data = cvData.value
        if (data != null) {
            // Removes every bean with this uid and returns true even when nothing matched or the
            // list is null.
            val filterNot = data.filterNot { it.uidStr() == uid }
            _cvData.value = filterNot
        }
        return true
    }
}
