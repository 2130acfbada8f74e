/*
 * Wraps SocialWebSocketManager: it turns connection changes and raw text messages into main-thread
 * events, logs in with the session key, keeps a heartbeat running and routes other commands to
 * registered handlers. Both listeners set in the constructor post Messages to MainThreadHandler,
 * so state handling, message dispatch and heartbeats all run on the main looper. The sequence is:
 * connect, sendSessionKey sends the login request, the login response starts a heartbeat every 15
 * s, and a disconnect cancels it. Outgoing and incoming messages are JSON objects with msg_id and
 * body; outgoing ones also carry seq.
 */
package com.lorrelix.social.xjfad.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.dorbetia.library.log.L;
import com.lorrelix.social.xjfad.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialConnectionManager {

    private static final String TAG = "SocketConnection";

    private static final int EVENT_STATE_CHANGED = 1;

    private static final int EVENT_RECEIVED_MESSAGE = 2;

    private static final int EVENT_SEND_HEART_BEAT = 3;

    /**
     * Delay in milliseconds between heartbeat sends.
     */
    private static final int HEART_BEAT_PERIOD = 15 * 1000;

    private static SocialConnectionManager sManager;

    /**
     * Maps a command id to its handlers. Because a HashSet is used, a handler registered twice for
     * the same command is called once.
     */
    private final SparseArray<Set<MessageHandler>> mMessageHandlers = new SparseArray<>();

    /**
     * Starts at 0 and grows by one for each message built, heartbeats included; nothing in this
     * class resets it.
     */
    private int mSeq;

    private final Handler mHandler;

    public static SocialConnectionManager get() {
        if (sManager == null) {
            sManager = new SocialConnectionManager();
        }
        return sManager;
    }

    private SocialConnectionManager() {
        mHandler = new MainThreadHandler(Looper.getMainLooper());
        SocialWebSocketManager.INSTANCE.setSocketStateListener((connected) -> {
            Message message = Message.obtain(mHandler, EVENT_STATE_CHANGED, connected);
            mHandler.sendMessage(message);
        });
        SocialWebSocketManager.INSTANCE.setReceiveMessageListener((msg) -> {
            Message message = Message.obtain(mHandler, EVENT_RECEIVED_MESSAGE, msg);
            mHandler.sendMessage(message);
        });
    }

    /**
     * Called on the main thread, as checked by Utils.assetMainThread. Returns false when cmd is
     * zero or negative, when building the JSON fails, or when the socket reports the message
     * unsent. Example: sendMessage(3, "{}") with mSeq at 7 sends {"msg_id":3,"seq":7,"body":"{}"},
     * with body as a JSON string, and leaves mSeq at 8.
     */
    public boolean sendMessage(int cmd, String body) {
        Utils.assetMainThread();
        if (cmd <= 0) {
            return false;
        }
        boolean sent = false;
        JSONObject msg = new JSONObject();
        try {
            msg.put("msg_id", cmd);
            // The number is used up even if the send then fails.
            msg.put("seq", mSeq++);
            msg.put("body", body);
            sent = SocialWebSocketManager.INSTANCE.sendMessage(msg.toString());
        } catch (JSONException e) {
            L.d(TAG, e, ()-> "send message failed");
        }
        return sent;
    }

    /**
     * Registers the handler under each listed command. Both argument checks throw before anything
     * is changed.
     */
    public void addMessageHandler(MessageHandler handler, int... cmdList) {
        if (cmdList == null || cmdList.length <= 0) {
            throw new IllegalArgumentException("at least one cmd");
        }
        if (handler == null ) {
            throw new IllegalArgumentException("handler can't be null");
        }
        for (int cmd : cmdList) {
            Set<MessageHandler> handlerSet = mMessageHandlers.get(cmd);
            if (handlerSet == null) {
                handlerSet = new HashSet<>();
                mMessageHandlers.put(cmd, handlerSet);
            }
            handlerSet.add(handler);
        }
    }

    /**
     * Removes the handler from the set of every command; the emptied sets stay in the map.
     */
    public void removeMessageHandler(MessageHandler handler) {
        if (mMessageHandlers != null) {
            int key;
            int size = mMessageHandlers.size();
            for (int i = 0; i < size; i++) {
                key = mMessageHandlers.keyAt(i);
                Set<MessageHandler> handlerSet = mMessageHandlers.get(key);
                if (handlerSet != null && handlerSet.size() > 0) {
                    handlerSet.remove(handler);
                }
            }
        }
    }

    /**
     * On connect, sends the login request; on disconnect, cancels any pending heartbeat.
     */
    private void onStateChanged(boolean connected) {
        Utils.assetMainThread();
        if (connected) {
            sendSessionKey();
        } else {
            stopHeartBeat();
        }
    }

    /**
     * A message that is not JSON or lacks msg_id or body is logged and dropped.
     */
    private void onReceivedMessage(String msg) {
        Utils.assetMainThread();
        try {
            JSONObject object = new JSONObject(msg);
            int cmd = object.getInt("msg_id");
            String body = object.getString("body");
            onReceivedMessage(cmd, body);
        } catch (Exception e) {
            L.d(TAG, e, () -> "handle received message failed");
        }
    }

    /**
     * Login and heartbeat responses are handled here and never reach registered handlers.
     */
    private void onReceivedMessage(int cmd, String body) {
        if (cmd == ConnectionCmd.CMD_ACCOUNT_LOGIN_RSP) {
            startHeartbeat();
        } else if (cmd == ConnectionCmd.CMD_HEARTBEAT_RSP) {
            onHeartBeatRsp();
        }else {
            L.d(TAG, () -> "received msg: (" + cmd + "," + body + ")");
            final Set<MessageHandler> handlerSet = mMessageHandlers.get(cmd);
            if (handlerSet != null && handlerSet.size() > 0) {
                // Iterates over a copy so that a handler can add or remove handlers inside
                // onMessage without breaking the loop.
                for (MessageHandler handler : new HashSet<>(handlerSet)) {
                    String handlerName = handler.getClass().getSimpleName();
                    L.d(TAG, ()-> "find handler "+ handlerName + " for "+cmd+" command");
                    handler.onMessage(cmd, body);
                }
            }
        }
    }

    /**
     * Any failure, such as from the session key lookup or JSON building, is swallowed; then no
     * login request goes out and the heartbeat never starts.
     */
    private void sendSessionKey() {
        try {
            String sessionKey = AccountManager.get().getSessionKey();
            JSONObject sessionKeyObj = new JSONObject();
            sessionKeyObj.put("session_key", sessionKey);
            boolean sent = sendMessage(ConnectionCmd.CMD_ACCOUNT_LOGIN_REQ, sessionKeyObj.toString());
            L.d(TAG, ()-> "send session key:"+sent);
        }catch (Exception ignore){

        }
    }

    private void startHeartbeat() {
        L.d(TAG, ()-> "start heart beat timer");
        // The first beat is sent right away, and handleMessage schedules each following one.
        mHandler.sendEmptyMessage(EVENT_SEND_HEART_BEAT);
    }

    private void stopHeartBeat(){
        L.d(TAG, ()-> "stop heard beat timer");
        mHandler.removeMessages(EVENT_SEND_HEART_BEAT);
    }

    private void sendHeartBeat(){
        boolean sent = sendMessage(ConnectionCmd.CMD_HEARTBEAT_REQ, new JSONObject().toString());
        L.d(TAG, ()-> "send heard beat:"+sent);
    }

    /**
     * Only logs the response; no timeout is tracked.
     */
    private void onHeartBeatRsp() {
        L.d(TAG, ()->hashCode() +" connection is alive!");
    }

    private class MainThreadHandler extends Handler {
        MainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_STATE_CHANGED: {
                    // msg.obj holds the boxed Boolean that the state listener passed in.
                    onStateChanged((Boolean) msg.obj);
                    break;
                }
                case EVENT_RECEIVED_MESSAGE: {
                    onReceivedMessage((String) msg.obj);
                    break;
                }
                case EVENT_SEND_HEART_BEAT:{
                    sendHeartBeat();
                    // Each beat schedules the next one 15 s later, and this repeats until
                    // stopHeartBeat removes the pending message.
                    mHandler.sendEmptyMessageDelayed(EVENT_SEND_HEART_BEAT, HEART_BEAT_PERIOD);
                    break;
                }
            }
        }
    }

    public interface MessageHandler {
        void onMessage(int cmd, String body);
    }
}
