/*
 * Base row for the conversation list: sort() orders rows and defaults to 0, and uid and uidStr
 * come from it unless overridden.
 */
package com.lorrelix.social.xjfad.ui.conversation

open class ConversationBean(val type: ConversationType) {

    open fun uid(): Int {
        return sort().toInt()
    }

    open fun uidStr(): String {
        return uid().toString()
    }

    open fun isConversation(): Boolean {
        return false
    }

    /**
     * 会话排序依据
     */
    open fun sort(): Long {
        return 0
    }

}
