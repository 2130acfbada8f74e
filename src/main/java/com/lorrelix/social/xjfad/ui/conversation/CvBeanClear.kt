/*
 * Module-internal clear-chat conversation entry with the constant sort value 2.
 */
package com.lorrelix.social.xjfad.ui.conversation

//清理聊天
internal class CvBeanClear : ConversationBean(ConversationType.CLEAR) {
    override fun sort() = 2L
}
