package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.ui.conversation.ConversationBean

/**
 * Orders rows by their sort key, smallest first (fixed rows, then the newest chats).
 */
internal class WeiboConversationViewModelSortConversationBeanInlinedSortedByClosure : Comparator<ConversationBean> {
    override fun compare(o1: ConversationBean, o2: ConversationBean): Int = o1.sort().compareTo(o2.sort())
}
