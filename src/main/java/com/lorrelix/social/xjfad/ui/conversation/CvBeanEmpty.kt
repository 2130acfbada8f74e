package com.lorrelix.social.xjfad.ui.conversation

internal class CvBeanEmpty : ConversationBean(ConversationType.EMPTY) {
    override fun sort(): Long {
        return 20
    }
}
