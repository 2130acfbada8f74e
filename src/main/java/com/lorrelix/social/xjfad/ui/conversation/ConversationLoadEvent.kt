/*
 * Reports whether conversation loading is currently in progress.
 */
package com.lorrelix.social.xjfad.ui.conversation

data class ConversationLoadEvent(val isLoading:Boolean)
