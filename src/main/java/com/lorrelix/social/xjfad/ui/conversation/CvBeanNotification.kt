package com.lorrelix.social.xjfad.ui.conversation

internal class CvBeanNotification : ConversationBean(ConversationType.NOTIFICATION) {
    override fun sort(): Long {
        return 0
    }
}
