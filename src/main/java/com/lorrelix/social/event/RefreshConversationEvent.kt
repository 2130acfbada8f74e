/*
 * Data class event that carries only a UserType, compared by value.
 */
package com.lorrelix.social.event

import com.dorbetia.live.base.bean.UserType

data class RefreshConversationEvent(val type: UserType)
