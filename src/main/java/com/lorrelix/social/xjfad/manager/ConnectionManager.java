/*
 * Keeps one socket session alive and routes its traffic: socket state and receive callbacks from
 * WebSocketManager are posted to a main-looper Handler, so connection events, incoming messages
 * and heartbeat ticks are all handled on the main thread. On connect it sends the account session
 * key as message id 1; a reply with id 2 starts a repeating id 3 heartbeat, and a disconnect
 * cancels it. Outgoing messages are JSON envelopes of msg_id, an incrementing seq and a string
 * body. Incoming envelopes of the same shape go to MessageHandler sets registered per id, except
 * ids 2 and 4, which are handled here.
 */
package com.lorrelix.social.xjfad.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.lorrelix.social.xjfad.log.AppLog;
import com.lorrelix.social.xjfad.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionManager {
    private static final String TAG = "SocketConnection";

    /**
     * The next tick is queued only after each send, so the first heartbeat goes out at once and
     * later ones about every 15000 ms.
     */
    private static final int HEART_BEAT_PERIOD = 15000; // 15s
    // 更新连接状态
    private static final int EVENT_STATE_CHANGED = 1;
    // 收到服务器发过来的消息
    private static final int EVENT_RECEIVED_MESSAGE = 2;
    // 发送心跳包
    private static final int EVENT_SEND_HEART_BEAT = 3;

    private static ConnectionManager sManager;
    // 主线程handler
    private final Handler mHandler;

    // 消息处理者集合
    private final SparseArray<Set<MessageHandler>> mMessageHandlers = new SparseArray<>();
    // 消息序列号
    private int mSeq;

    /**
     * Creates the instance on first call; its constructor installs the socket listeners, so
     * nothing is received until get() has run once.
     */
    public static ConnectionManager get() {
        if (sManager == null) {
            sManager = new ConnectionManager();
        }
        return sManager;
    }

    private ConnectionManager() {
        mHandler = new MainThreadHandler(Looper.getMainLooper());
        // Whatever thread the callbacks arrive on, the work is posted to mHandler; the Boolean and
        // String placed in obj are cast back in handleMessage.
        WebSocketManager.INSTANCE.setSocketStateListener(connected -> {
            Message message = Message.obtain(mHandler, EVENT_STATE_CHANGED, connected);
            mHandler.sendMessage(message);
        });
        WebSocketManager.INSTANCE.setReceiveMessageListener(msg -> {
            Message message = Message.obtain(mHandler, EVENT_RECEIVED_MESSAGE, msg);
            mHandler.sendMessage(message);
        });
    }

    /**
     * 发送消息
     *
     * @param msgId 消息id
     * @param body  消息内容
     * @return 是否发送成功
     */
    public boolean sendMessage(int msgId, String body) {
        Utils.assetMainThread();
        // Ids of zero or below are rejected before seq is touched.
        if (msgId <= 0) {
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("msg_id", msgId);
            // Post-increment, so the first message carries seq 0; seq still advances when the
            // socket send returns false.
            json.put("seq", mSeq++);
            json.put("body", body);
            boolean result = WebSocketManager.INSTANCE.sendMessage(json.toString());
            return result;
        } catch (JSONException e) {
            AppLog.d(TAG, "send message failed", e, false);
            return false;
        }
    }

    /**
     * 添加消息处理者
     * @param messageHandler 消息处理者
     * @param msgIds 需要处理的消息id
     */
    public void addMessageHandler(MessageHandler messageHandler, int... msgIds) {
        // An empty id list is checked before a null handler, so a call with both problems reports
        // the id error.
        if (msgIds == null || msgIds.length <= 0) {
            throw new IllegalArgumentException("at least one cmd");
        }

        if (messageHandler == null) {
            throw new IllegalArgumentException("handler can't be null");
        }

        // One handler may be registered under many ids; the HashSet keeps a repeated registration
        // for the same id only once.
        for (int msgId : msgIds) {
            Set<MessageHandler> handlers = mMessageHandlers.get(msgId);
            if (handlers == null) {
                handlers = new HashSet<>();
                mMessageHandlers.put(msgId, handlers);
            }
            handlers.add(messageHandler);
        }
    }

    /**
     * 移除消息处理者
     * @param messageHandler 消息处理者
     */
    public void removeMessageHandler(MessageHandler messageHandler) {
        if (mMessageHandlers == null) {
            return;
        }
        // Removes the handler from every id's set; emptied sets stay in the array, and dispatch
        // skips them through its size check.
        int size = mMessageHandlers.size();
        for (int i = 0; i < size; i++) {
            int key = mMessageHandlers.keyAt(i);
            Set<MessageHandler> handlers = mMessageHandlers.get(key);
            if (handlers != null && handlers.size() > 0) {
                handlers.remove(messageHandler);
            }
        }
    }

    // 连接状态事件
    private void onStateChanged(boolean isSuccess) {
        Utils.assetMainThread();
        // After a reconnect the heartbeat restarts only once the server answers the new session
        // key with id 2.
        if (isSuccess) {
            sendSessionKey();
        } else {
            stopHeartBeat();
        }
    }

    // 收到服务器转发过来的消息
    private void onReceivedMessage(String message) {
        Utils.assetMainThread();
        // Messages that are not JSON or lack msg_id or body are dropped and logged.
        try {
            // For example {"msg_id":5,"body":"x"} is dispatched as (5, "x").
            JSONObject json = new JSONObject(message);
            int msgId = json.getInt("msg_id");
            String body = json.getString("body");
            onReceivedMessage(msgId, body);
        } catch (Exception e) {
            AppLog.d(TAG, "handle received message failed", e, false);
        }
    }

    // 收到服务器转发过来的消息
    private void onReceivedMessage(int msgId, String body) {
        // Ids 2 and 4 never reach registered handlers, even if some are registered for them.
        if (msgId == 2) { // 发送session key成功
            startHeartbeat();

        } else if (msgId == 4) { // 心跳包响应
            onHeartBeatRsp();

        } else { // 其他消息
            AppLog.d(TAG, "received msg: (" + msgId + "," + body + ")");
            Set<MessageHandler> handlers = mMessageHandlers.get(msgId);
            if (handlers != null && handlers.size() > 0) {
                // Iterating over a copy lets a handler remove itself inside onMessage.
                for (MessageHandler handler : new HashSet<>(handlers)) {
                    AppLog.d(TAG, "find handler " + handler.getClass().getSimpleName() + " for " + msgId + " command");
                    handler.onMessage(msgId, body);
                }
            }
        }
    }

    /**
     * The key is wrapped in its own JSON text and sent as the body string, giving
     * {"msg_id":1,"seq":n,"body":"{\"session_key\":...}"}.
     */
    private void sendSessionKey() {
        try {
            String sessionKey = AccountManager.get().getSessionKey();
            JSONObject json = new JSONObject();
            json.put("session_key", sessionKey);
            String jsonstr = json.toString();
            boolean result = sendMessage(1, jsonstr);
            AppLog.d(TAG, "send session key:" + result);
        } catch (Exception e) {
        }
    }

    private void startHeartbeat() {
        AppLog.d(TAG, "start heart beat timer");
        // Only the first tick is posted here; handleMessage re-queues each following one.
        mHandler.sendEmptyMessage(EVENT_SEND_HEART_BEAT);
    }

    private void stopHeartBeat() {
        AppLog.d(TAG, "stop heard beat timer");
        // Dropping the pending delayed tick breaks the re-queue chain and ends the loop.
        mHandler.removeMessages(EVENT_SEND_HEART_BEAT);
    }

    private void sendHeartBeat() {
        // The heartbeat body is the empty object text "{}".
        boolean result = sendMessage(3, new JSONObject().toString());
        AppLog.d(TAG, "send heard beat:" + result);
    }

    private void onHeartBeatRsp() {
        AppLog.d(TAG, this.hashCode() + " connection is alive!");
    }

    private class MainThreadHandler extends Handler {

        MainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_STATE_CHANGED: {
                    onStateChanged((Boolean) msg.obj);
                    break;
                }
                case EVENT_RECEIVED_MESSAGE: {
                    onReceivedMessage((String) msg.obj);
                    break;
                }
                case EVENT_SEND_HEART_BEAT: {
                    sendHeartBeat(); // 发送心跳包
                    // Re-posting after every send keeps the loop running until stopHeartBeat
                    // removes the pending message.
                    mHandler.sendEmptyMessageDelayed(EVENT_SEND_HEART_BEAT, HEART_BEAT_PERIOD); // 15s后再次发送心跳包
                    break;
                }
            }
        }
    }

    // 监听服务器转发过来的消息
    public interface MessageHandler {
        void onMessage(int msgId, String body);
    }
}
