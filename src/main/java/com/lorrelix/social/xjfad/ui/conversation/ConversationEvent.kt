/*
 * Carries one ConversationEventType naming the tapped action.
 */
package com.lorrelix.social.xjfad.ui.conversation

data class ConversationEvent(val type: ConversationEventType)
