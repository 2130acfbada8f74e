package com.lorrelix.social.xjfad.ui.conversation

class CvBeanOperator(val title: String) : ConversationBean(ConversationType.OPERATOR) {
    override fun sort(): Long {
        return 13;
    }
}
