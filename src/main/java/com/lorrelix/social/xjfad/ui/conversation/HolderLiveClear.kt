package com.lorrelix.social.xjfad.ui.conversation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.base.manager.UserTypeManager
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialItemLiveClearBinding
import com.lorrelix.social.xjfad.im.IM

/**
 * 一键清除小红点；非直播、非微博用户时，[com.lorrelix.social.xjfad.Constants.SYSTEM_ACCOUNTS_UID]的消息在这里一起清除。
 */
internal class HolderLiveClear(val binding: SocialItemLiveClearBinding) : RecyclerView.ViewHolder(binding.root) {

    private val weiboModel: WeiboViewModel by lazy { WeiboViewModel() }

    init {
        binding.root.debugLongClick(this)
    }

    fun setup() {
        binding.viewClear.setOnClickListener {
            IM.markConversationAsRead("")
            val type = UserTypeManager.getType()
            when {
                type.isLive() -> {
                    ImRedPointPolicy.setOfficialMessageRead()
                    ImRedPointPolicy.markAllOfficialMessageRead("live");
                }
                type.isWeibo() -> {
                    weiboModel.clearRelatedUnread()
                }
                else -> {
                    Constants.SYSTEM_ACCOUNTS_UID.forEach { uid ->
                        IM.cleanAllMessage(uid)
                    }
                    SocialSDK.sirdaxCallback?.cleanOfficialAccountUnread(it)
                }
            }
        }
    }

}
