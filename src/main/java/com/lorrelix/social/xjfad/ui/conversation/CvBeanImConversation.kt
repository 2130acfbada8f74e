package com.lorrelix.social.xjfad.ui.conversation

import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.live.ImAccountInfo

internal class CvBeanImConversation(val userType: UserType, val account: ImAccountInfo) : ConversationBean(ConversationType.LIVE_NORMAL) {
    var ts = 0L

    override fun sort(): Long {
        return Long.MAX_VALUE - (if (ts == 0L) account.chatTs.toLong() else ts)
    }

    override fun uidStr(): String {
        return account.uid
    }

    override fun isConversation(): Boolean {
        return true
    }
}
