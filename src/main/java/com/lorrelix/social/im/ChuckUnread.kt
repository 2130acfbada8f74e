package com.lorrelix.social.im

import androidx.lifecycle.LiveData

/**
 * @property chuckKey 组合的key
 * @property conversations 组合里面的所有cvId
 * @property unreadCount 组合未读和
 */
data class ChuckUnread(val chuckKey: String, val conversations: Set<String>, val unreadCount: LiveData<Int>)
