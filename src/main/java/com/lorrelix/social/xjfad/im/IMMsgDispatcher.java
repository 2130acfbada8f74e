/*
 * Delivers IM messages to registered listeners on the main thread, with one listener list for
 * received messages and one for sent messages. Adding a listener, removing one and posting a batch
 * each become a Handler message on the main looper, so both lists are only read and changed inside
 * handleMessage, and those operations run in the order they were queued. For each message in a
 * batch, the message's direction picks the list, and each entry whose uid is empty or equals the
 * sender's userName gets onMessage. logout drops queued operations that have not run yet.
 */
package com.lorrelix.social.xjfad.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorrelix.social.im.Direct;
import com.lorrelix.social.im.IMMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * im消息分发器
 */
public class IMMsgDispatcher {

    /**
     * Values for Message.what that select the operation in handleMessage.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_DISPATCH = 3;
    /**
     * Values carried in arg1 of a TYPE_ADD message that pick which list gets the new entry.
     */
    private static final int RECEIVE = 1;
    private static final int SEND = 2;

    /**
     * These lists are touched only on the main looper thread through mHandler, so they need no
     * locking.
     */
    private final List<MsgObj> mSendListeners = new ArrayList<>();
    private final List<MsgObj> mReceiveListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_ADD:
                    if (msg.arg1 == RECEIVE) {
                        mReceiveListeners.add((MsgObj) msg.obj);
                    } else if (msg.arg1 == SEND) {
                        mSendListeners.add((MsgObj) msg.obj);
                    }
                    break;
                case TYPE_REMOVE:
                    // unListen carries no direction, so the listener is taken out of both lists.
                    remove(mSendListeners, (MessageListener) msg.obj);
                    remove(mReceiveListeners, (MessageListener) msg.obj);
                    break;
                case TYPE_DISPATCH:
                    //noinspection unchecked
                    dispatchMessages((List<? extends IMMessage>) msg.obj);
                    break;
            }
        }
    };

    public void logout() {
        // Queued adds, removes and dispatches that have not run yet are dropped, while listeners
        // already added stay registered.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 监听发送消息
     */
    public void listenSendMessage(String uid, MessageListener listener) {
        if (listener == null) {
            return;
        }
        // The listener is added later on the main thread, so a batch posted before this call does
        // not reach it, and registering the same listener twice makes it get each message twice.
        mHandler.sendMessage(Message.obtain(mHandler, TYPE_ADD, SEND, 0,
                new MsgObj(uid, listener)));
    }

    /**
     * 监听收到的消息
     */
    public void listenReceiveMessage(String uid, MessageListener listener) {
        if (listener == null) {
            return;
        }
        mHandler.sendMessage(Message.obtain(mHandler, TYPE_ADD, RECEIVE, 0,
                new MsgObj(uid, listener)));
    }

    /**
     * 取消监听
     */
    public void unListen(MessageListener listener) {
        if (listener == null) {
            return;
        }
        // Removal is also queued, so messages already posted before this call can still reach the
        // listener.
        mHandler.sendMessage(Message.obtain(mHandler, TYPE_REMOVE, listener));
    }

    public void postMessage(List<? extends IMMessage> messages) {
        // A null or empty batch is not queued at all.
        if (messages != null && messages.size() > 0) {
            mHandler.sendMessage(Message.obtain(mHandler, TYPE_DISPATCH, messages));
        }
    }

    private void remove(List<MsgObj> list, MessageListener listener) {
        if (list == null || list.size() <= 0 || listener == null) {
            return;
        }
        Iterator<MsgObj> iterator = list.iterator();
        while (iterator.hasNext()) {
            MsgObj next = iterator.next();
            // Entries match by reference (==), and every entry holding this listener is removed.
            if (next != null && next.mListener == listener) {
                // Removing through the iterator lets the loop remove entries while it walks the
                // list.
                iterator.remove();
            }
        }
    }

    private void dispatchMessages(List<? extends IMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (IMMessage message : messages) {
                if (message == null) {
                    continue;
                }
                Direct direct = message.direct();
                // A message whose direction is neither RECEIVE nor SEND reaches no listener.
                if (direct == Direct.RECEIVE) {
                    dispatchMessage(mReceiveListeners, message);
                } else if (direct == Direct.SEND) {
                    dispatchMessage(mSendListeners, message);
                }
            }
        }
    }

    private void dispatchMessage(List<MsgObj> list, IMMessage message) {
        if (list != null && list.size() > 0 && message != null) {
            // Listeners that call listen or unListen inside onMessage only queue a change, so this
            // loop's list is not changed while it runs.
            for (MsgObj msgObj : list) {
                // An empty uid subscribes to every message of this direction; any other uid only
                // gets messages whose userName equals it.
                if (msgObj.uid.equals("")) {
                    msgObj.mListener.onMessage(message);
                } else if (msgObj.uid.equals(message.userName())) {
                    msgObj.mListener.onMessage(message);
                }
            }
        }
    }

    /**
     * 消息监听器
     */
    public interface MessageListener {
        void onMessage(IMMessage message);
    }

    /**
     * 消息监听包装类
     */
    private static class MsgObj {

        private final String uid;
        private final MessageListener mListener;

        private MsgObj(String uid, MessageListener mListener) {
            this.uid = uid;
            this.mListener = mListener;
        }
    }
}
