/*
 * Turns incoming JSON text into calls on the handlers registered for its command id.
 * ConnectionManager reads "msg_id" and passes the "body" string to every handler in that id's set.
 * Handlers live in one map shared through the singleton from get(), so they must be added before a
 * message arrives to receive it. Parse errors, and any exception a handler throws, are caught and
 * printed, and any handlers after a failing one are skipped for that message.
 */
package com.dorbetia.common.network.websocket

import com.dorbetia.library.log.L
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Socket连接管理器
 */
class ConnectionManager {

    /**
     * Each cmd maps to a CopyOnWriteArraySet, so handlers can be added or removed while a dispatch
     * loop is iterating over a snapshot.
     */
    private val messageHandlers: ConcurrentHashMap<Int, MutableSet<MessageHandler>> by lazy {
        ConcurrentHashMap<Int, MutableSet<MessageHandler>>()
    }
    fun addMessageHandler(handler: MessageHandler, vararg cmds: Int) {
        cmds.forEach { key ->
            messageHandlers.putIfAbsent(key, CopyOnWriteArraySet())
            val referenceSet = messageHandlers[key]!!
            if (referenceSet.contains(handler)) {
                return@forEach
            }
            referenceSet.add(handler)
        }
    }

    fun removeMessageHandler(handler: MessageHandler) {
        // Drops the handler from every cmd; sets left empty stay in the map.
        messageHandlers.values.forEach { it.remove(handler) }
    }

    fun removeMessageHandler(cmd: Int, handler: MessageHandler) {
        messageHandlers[cmd]?.remove(handler)
    }

    /**
     * 收到数据
     */
    fun onReceivedMessage(msg: String) {
        try {
            val jObject = JSONObject(msg)
            // Non-JSON text or a missing "msg_id" throws and ends in the catch below.
            val cmd = jObject.getInt("msg_id")
            onReceivedMessage(cmd, jObject)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun onReceivedMessage(cmd: Int, json: JSONObject) {
        val data = json.getString("body")
        val handlers = messageHandlers[cmd]
        // A cmd with no registered set dispatches to nothing.
        for (handler in handlers?: setOf()) {
            val simpleName = handler.javaClass.simpleName
            L.d(TAG) { "onReceivedMessage: cmd=${cmd}, handler[${simpleName}], " }
            // dyeId is always null on this path.
            handler.onMessage(cmd, data, null)
        }
    }

    interface MessageHandler {
        /**
         * @param  dyeId 染色ID
         */
        fun onMessage(cmd: Int, body: String, dyeId: String?);
    }

    companion object {
        const val TAG = "SocketConnection"
        private const val EVENT_STATE_CHANGED = 1
        private const val EVENT_RECEIVED_MESSAGE = 2
        private const val EVENT_SEND_HEART_BEAT = 3
        private const val HEART_BEAT_PERIOD = 15000

        /**
         * Socket连接管理器
         */
        fun get(): ConnectionManager {
            // Double-checked locking on the volatile sManager creates only one instance across
            // threads.
            if (null == sManager) {
                synchronized(ConnectionManager::class.java) {
                    if (null == sManager) {
                        sManager = ConnectionManager()
                    }
                }
            }
            return sManager!!
        }

        @Volatile
        private var sManager: ConnectionManager? = null
    }
}
