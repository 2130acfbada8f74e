package com.lorrelix.social.xjfad.ui.conversation

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.LiveChatActivity
import com.lorrelix.social.live.getChatTs
import com.lorrelix.social.live.name
import com.lorrelix.social.weibo.WeiboChatActivity
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.databinding.SocialItemLiveConversationBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.model.ConversationModel
import com.lorrelix.social.xjfad.utils.AppUtils
import com.lorrelix.social.xjfad.widgets.ConfirmDialog
import kotlinx.coroutines.launch

/**
 * One private conversation: the user's avatar and name, the last message with its time and the
 * unread count, both kept up to date while shown. A tap opens the chat, a long tap offers to
 * delete the conversation.
 */
internal class HolderLiveConversation(
    val binding: SocialItemLiveConversationBinding,
    private val owner: LifecycleOwner,
    private val model: ConversationModel,
    private val isLive: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    private var unreadLiveData: LiveData<Int>? = null
    private var msgLiveData: LiveData<IMMessage>? = null
    private var account: ImAccountInfo? = null

    private val unreadObserver = Observer<Int> { count ->
        binding.message.msgCount(count ?: 0)
    }

    private val msgObserver = Observer<IMMessage> { showLastMessage() }

    fun setup(userType: UserType, account: ImAccountInfo) {
        this.account = account
        val uid = account.uid
        binding.message.avatar().load(account.icon)
        binding.message.name(account.name())
        showLastMessage()

        unreadLiveData?.removeObserver(unreadObserver)
        unreadLiveData = IM.get().getUnreadLiveData(uid).also { it.observe(owner, unreadObserver) }
        msgLiveData?.removeObserver(msgObserver)
        msgLiveData = model.getMsgLiveData(uid).also { it.observe(owner, msgObserver) }

        binding.message.setOnClickListener {
            val context = it.context
            val intent = if (isLive && userType == UserType.LIVE) {
                LiveChatActivity.getLauncherIntent(context, uid, account.liveUid)
            } else {
                WeiboChatActivity.getLauncherIntent(context, uid, account.liveUid)
            }
            context.startActivity(intent)
        }
        binding.message.setOnLongClickListener {
            val activity = it.context as? Activity ?: return@setOnLongClickListener false
            ConfirmDialog.Builder(activity).config { dialog ->
                dialog.title.setText(R.string.social_confirm_clear_message)
            }.setClickListener { dialog, which ->
                dialog.dismiss()
                if (which == ConfirmDialog.WHICH_CONFIRM) {
                    owner.lifecycleScope.launch { model.deleteMatch(uid) }
                }
            }.create().show()
            true
        }
    }

    private fun showLastMessage() {
        val account = account ?: return
        val context = binding.root.context
        val last = IM.get().getLastMessage(account.uid)
        binding.message.description(last?.let { IMMsgType.previewMessage(context, it) }.orEmpty())
            .descriptionShowGone(last != null)
        binding.message.timeContent(AppUtils.getMessageDateLabel(context, account.getChatTs()))
            .timeContentShowGone(true)
    }
}
