package com.lorrelix.social.live

import androidx.lifecycle.viewModelScope

import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.model.ConversationModel
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean

import kotlinx.coroutines.launch

internal class LiveConversationViewModel : BaseViewModel(), ConversationModel {

    init {
        //消息监听
        viewModelScope.launch {
            imResp.getMsgFlow("").collect { onMessage(it) }
        }
    }

    //消息
    override suspend fun onMessage(message: IMMessage) {
        message.run {
            log { "onMessage: called! message.msg = ${this.msg}" }
            when (getContentType()) {
                ContentType.RED_PACKET_EXPIRED -> {
                }
                ContentType.PLATFORM_SERVICE_CMD_TYPE_PRIVACY_UPDATED -> onAcceptPrivacy(this)//同意新的用户协议

                else -> handleInnerMessage(this)
            }
        }
    }

    /**
     *  会话Bean，按 sort() 升序排列
     */
    fun sortConversationBean(list: List<ConversationBean>): List<ConversationBean> {
        return list.sortedBy { it.sort() }
    }
}
