/*
 * Contract for conversation data: paged loading, removing a match by uid, and per-uid message
 * LiveData.
 */
package com.lorrelix.social.xjfad.model

import androidx.lifecycle.LiveData
import com.lorrelix.social.im.IMMessage

interface ConversationModel {
    suspend fun loadMoreConversations(): Boolean

    suspend fun deleteMatch(uid: String): Boolean

    fun getMsgLiveData(uid: String): LiveData<IMMessage>
}
