package com.lorrelix.social.xjfad.resp

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgDispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IMResp {
    fun getMsgFlow(
        uid: String,
        receive: Boolean = true,
        send: Boolean = true
    ): Flow<IMMessage> = flow {
        val channel = Channel<IMMessage>(Channel.UNLIMITED)
        val dispatcher = IM.get().msgDispatcher
        val listener = IMMsgDispatcher.MessageListener {
            channel.trySend(it!!)
        }

        if (receive) {
            dispatcher.listenReceiveMessage(uid, listener)
        }
        if (send) {
            dispatcher.listenSendMessage(uid, listener)
        }
        try {
            for (message in channel) {
                emit(message)
            }
        } finally {
            dispatcher.unListen(listener)
        }
    }

    fun getIMStatusLiveData(): LiveData<Pair<LoginStatus, ConnectionStatus>> {
        return IM.get().imStatusLiveData
    }

    fun retryLoginIM(type: UserType) {
        IM.get().loginIM(type, true)
    }

    fun getUnreadLiveData(uid: String): LiveData<Int> {
        return IM.get().getUnreadLiveData(uid)
    }

    fun getUnreadCount(uid: String): Int {
        return IM.getUnreadCount(uid)
    }

    fun deleteConversation(uid: String) {
        IM.deleteConversation(uid)
    }

    fun getLastMessage(uid: String): IMMessage? {
        return IM.get().getLastMessage(uid)
    }

    /**
     * Suspends until the IM login status is settled (not null and not LOGGING).
     */
    suspend fun getImLoginResult(): LoginStatus {
        val deferred = CompletableDeferred<LoginStatus>()
        val liveData = getIMStatusLiveData()
        val observer = Observer<Pair<LoginStatus?, ConnectionStatus?>> { pair ->
            if (pair.first != null && pair.first != LoginStatus.LOGGING) {
                deferred.complete(pair.first!!)
            }
        }
        liveData.observeForever(observer)
        val result = deferred.await()
        liveData.removeObserver(observer)
        return result
    }
}
