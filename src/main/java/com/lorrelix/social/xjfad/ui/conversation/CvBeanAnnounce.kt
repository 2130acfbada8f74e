/*
 * Announcement conversation entry whose sort value is the constant 7.
 */
package com.lorrelix.social.xjfad.ui.conversation

class CvBeanAnnounce : ConversationBean(ConversationType.ANNOUNCE) {
    override fun sort() = 7L
}
