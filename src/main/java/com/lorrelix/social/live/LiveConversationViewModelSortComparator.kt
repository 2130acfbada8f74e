/*
 * Orders conversations ascending by their sort() value, so smaller values come first.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.ui.conversation.ConversationBean

private class LiveConversationViewModelSortComparator : Comparator<ConversationBean> {
    override fun compare(o1: ConversationBean, o2: ConversationBean): Int {
        return o1.sort().compareTo(o2.sort())
    }
}
