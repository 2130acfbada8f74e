package com.lorrelix.social.xjfad.ui.conversation

internal class CvBeanMessage : ConversationBean(ConversationType.MESSAGE) {
    override fun sort(): Long {
        return 10
    }
}
