/*
 * Fetches chat info for uid through LiveModel, with both remaining arguments empty.
 */
package com.lorrelix.social.live

internal suspend fun LiveChatViewModel.loadChatInfo() = LiveModel.getChatInfo(uid, "", "")
