/*
 * Names the two click actions a conversation event can carry.
 */
package com.lorrelix.social.xjfad.ui.conversation

enum class ConversationEventType {
    CLICK_CONTACT,
    CLICK_SETTING
}
