/*
 * Routes websocket traffic through a main-looper handler: connection-state and incoming-text
 * callbacks from WebSocketManager are posted as messages, so all processing runs on the main
 * thread. On connect it sends a login request carrying the session key. A login response starts a
 * heartbeat that re-posts itself every 15 seconds until a disconnect removes the pending tick.
 * Outgoing payloads are wrapped in JSON with msg_id, an increasing seq and body, and other
 * incoming commands go to handlers registered per command id.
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

    private final static String TAG = "SocketConnection";
    private final static int HEART_BEAT_PERIOD = 15 * 1000;

    private static final int EVENT_STATE_CHANGED = 1;
    private static final int EVENT_RECEIVED_MESSAGE = 2;
    private static final int EVENT_SEND_HEART_BEAT = 3;

    /**
     * Created on first get(), whose constructor also registers the socket listeners; get() itself
     * has no locking.
     */
    private static ConnectionManager sManager;

    /**
     * Maps a command id to its handlers; because it is a HashSet, adding the same handler twice
     * for one command keeps a single entry.
     */
    private final SparseArray<Set<MessageHandler>> mMessageHandlers;

    private final Handler mHandler;

    /**
     * Stamped on every outgoing message, including login and heartbeat; it starts at 0 and grows
     * by one per send attempt.
     */
    private int mSeq;

    public static ConnectionManager get(){
        if(sManager == null){
            sManager = new ConnectionManager();
        }
        return sManager;
    }

    private ConnectionManager(){
        mMessageHandlers = new SparseArray<>();
        mHandler = new MainThreadHandler(Looper.getMainLooper());
        WebSocketManager.INSTANCE.setSocketStateListener(
                connected -> {
                    // Posting rather than calling directly moves state handling onto the main
                    // looper, whatever thread the socket reports from; the boolean travels boxed
                    // in msg.obj.
                    Message message = Message.obtain(mHandler, EVENT_STATE_CHANGED, connected);
                    mHandler.sendMessage(message);
        });
        WebSocketManager.INSTANCE.setReceiveMessageListener(msg -> {
            Message message = Message.obtain(mHandler, EVENT_RECEIVED_MESSAGE, msg);
            mHandler.sendMessage(message);
        });
    }

    /**
     * Returns false for a cmd of zero or less, or if building the JSON fails; otherwise returns
     * WebSocketManager's result. Example: cmd 5, body "{}" and mSeq 3 send msg_id 5, seq 3 and
     * body "{}" as an escaped string, leaving mSeq at 4.
     */
    public boolean sendMessage(int cmd, String body){
        Utils.assetMainThread();
        if(cmd <= 0) return false;
        JSONObject object = new JSONObject();
        try {
            object.put("msg_id", cmd);
            object.put("seq", mSeq++);
            object.put("body", body);
            return WebSocketManager.INSTANCE.sendMessage(object.toString());
        } catch (JSONException e) {
            AppLog.d(TAG, "send message failed", e, false);
        }
        return false;
    }

    public void addMessageHandler(MessageHandler messageHandler, int ... cmds) {
        // Both checks run before any registration, so a rejected call leaves the map unchanged.
        if(cmds == null || cmds.length <= 0) throw new IllegalArgumentException("at least one cmd");
        if(messageHandler == null) throw new IllegalArgumentException("handler can't be null");
        for(int cmd : cmds){
            Set<MessageHandler> handlers = mMessageHandlers.get(cmd);
            if(handlers == null){
                handlers = new HashSet<>();
                mMessageHandlers.put(cmd, handlers);
            }
            handlers.add(messageHandler);
        }
    }

    /**
     * Takes the handler out of every command's set; sets left empty stay in the map.
     */
    public void removeMessageHandler(MessageHandler messageHandler){
        if(mMessageHandlers != null){
            int size = mMessageHandlers.size();
            for(int i = 0; i < size; i++){
                int cmd = mMessageHandlers.keyAt(i);
                Set<MessageHandler> handlers = mMessageHandlers.get(cmd);
                if(handlers != null && handlers.size() > 0){
                    handlers.remove(messageHandler);
                }
            }
        }
    }

    private void onStateChanged(boolean connected){
        Utils.assetMainThread();
        if(connected){
            // send session key
            sendSessionKey();
        }else{
            // stop send heart beat message
            stopHeartBeat();
        }
    }

    /**
     * Invalid JSON or a missing msg_id or body throws, and the message is dropped without logging.
     */
    private void onReceivedMessage(String msg){
        Utils.assetMainThread();
        try{
            JSONObject object = new JSONObject(msg);
            int cmd = object.getInt("msg_id");
            String body = object.getString("body");
            onReceivedMessage(cmd, body);
        }catch (Exception e){}
    }

    private void onReceivedMessage(int cmd, String body){
        // Login and heartbeat responses are consumed here and never reach registered handlers.
        if(cmd == ConnectionCmd.CMD_ACCOUNT_LOGIN_RSP){
            startHeartbeat();
        }else if(cmd == ConnectionCmd.CMD_HEARTBEAT_RSP){
            onHeartBeatRsp();
        } else {
            AppLog.d(TAG, "received msg: (" + cmd + "," + body + ")");
            Set<MessageHandler> handlers = mMessageHandlers.get(cmd);
            if (handlers != null && handlers.size() > 0){
                // Handlers run in HashSet iteration order, which is unspecified.
                for(MessageHandler handler : handlers){
                    AppLog.d(TAG, "find handler " + handler.getClass().getSimpleName() + " for " + cmd + " command");
                    handler.onMessage(cmd, body);
                }
            }
        }
    }

    private void sendSessionKey() {
        try{
            // Any failure, including the session key lookup, is swallowed, and the login request
            // is simply not sent.
            String sessionKey = AccountManager.get().getSessionKey();
            JSONObject object = new JSONObject();
            object.put("session_key", sessionKey);
            AppLog.d(TAG, "send session key:" + sendMessage(ConnectionCmd.CMD_ACCOUNT_LOGIN_REQ, object.toString()));
        }catch (Exception e){}
    }

    private void startHeartbeat() {
        AppLog.d(TAG, "start heart beat timer");
        // The first tick fires at once; handleMessage then sends a heartbeat and schedules the
        // next one.
        mHandler.sendEmptyMessage(EVENT_SEND_HEART_BEAT);
    }

    private void stopHeartBeat() {
        AppLog.d(TAG, "stop heard beat timer");
        // Removing the pending tick breaks the self-rescheduling chain in handleMessage.
        mHandler.removeMessages(EVENT_SEND_HEART_BEAT);
    }

    private void sendHeartBeat(){
        AppLog.d(TAG, "send heard beat:" + sendMessage(ConnectionCmd.CMD_HEARTBEAT_REQ, new JSONObject().toString()));
    }

    private void onHeartBeatRsp(){
        AppLog.d(TAG, hashCode() + " connection is alive!");
    }

    public interface MessageHandler {

        void onMessage(int cmd, String body);
    }

    private class MainThreadHandler extends Handler{

        MainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case EVENT_STATE_CHANGED:
                    onStateChanged((boolean) msg.obj);
                    break;
                case EVENT_RECEIVED_MESSAGE:
                    onReceivedMessage((String)msg.obj);
                    break;
                case EVENT_SEND_HEART_BEAT:
                    sendHeartBeat();
                    // Rescheduling after each send keeps ticks HEART_BEAT_PERIOD apart, so the
                    // next heartbeat follows 15 000 ms after this one.
                    mHandler.sendEmptyMessageDelayed(EVENT_SEND_HEART_BEAT, HEART_BEAT_PERIOD);
                    break;
            }
        }
    }
}
