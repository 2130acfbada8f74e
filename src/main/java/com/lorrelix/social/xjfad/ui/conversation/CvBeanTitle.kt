package com.lorrelix.social.xjfad.ui.conversation

internal class CvBeanTitle(val title: String) : ConversationBean(ConversationType.TITLE) {
    override fun sort(): Long {
        return 1;
    }
}
