package com.lorrelix.social.xjfad.ui.conversation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialItemLiveSystemBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType

/**
 * The official messages row: messages of the system account, the latest one as preview and a dot
 * while some are unread; a tap lets the host open the official messages.
 */
internal class HolderMessageView(
    val binding: SocialItemLiveSystemBinding,
    private val owner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    private val unread = IM.get().getUnreadLiveData(Constants.SYSTEM_ACCOUNT_UID)

    private val observer = Observer<Int> { count ->
        binding.unreadDot.showGone((count ?: 0) > 0)
        val last = IM.get().getLastMessage(Constants.SYSTEM_ACCOUNT_UID)
        binding.lastMsgText.text = last?.let { IMMsgType.previewMessage(binding.root.context, it) }.orEmpty()
    }

    fun setup() {
        binding.name.setText(R.string.live_settings_official_news)
        binding.icon.setImageResource(R.drawable.social_live_system_official)
        unread.removeObserver(observer)
        unread.observe(owner, observer)
        binding.root.setOnClickListener {
            SocialSDK.sirdaxCallback?.openNotification(it)
        }
    }
}
