// Stand-in for the Hyphenate / Easemob chat SDK's client (com.hyphenate.chat); the served 3.9.2 does not fit
// and its native code can't load on the JVM. It signs in against the in-memory ChatServer, reports
// login and connection state to its listeners, and gives the EMChatManager.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMultiDeviceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /** Kept for the app; with one client per process no multi-device event ever comes. */
    private final List<EMMultiDeviceListener> multiDeviceListeners = new CopyOnWriteArrayList<>();
    private volatile EMOptions options;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * On success the callback hears first, then the connection listeners, then the message
     * listeners get what arrived while the user was away.
     */
    public void login(String user, String password, EMCallBack callback) {
        int code;
        synchronized (this) {
            if (options == null) {
                code = EMError.NOT_INITIALIZED;
            } else if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
            } else {
                code = ChatServer.INSTANCE.authenticate(user, password);
                if (code == 0) {
                    currentUser = user;
                }
            }
        }
        if (code != 0) {
            if (callback != null) {
                callback.onError(code, "login failed for " + user);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        chatManager.deliverPending();
    }

    public void logout(boolean unbindToken) {
        logout(unbindToken, null);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        String user;
        synchronized (this) {
            user = currentUser;
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (user != null) {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onDisconnected(EMError.USER_LOGGED_OUT);
            }
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The in-memory server is always reachable, so the client is connected exactly while logged in. */
    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addMultiDeviceListener(EMMultiDeviceListener listener) {
        if (!multiDeviceListeners.contains(listener)) {
            multiDeviceListeners.add(listener);
        }
    }

    public void removeMultiDeviceListener(EMMultiDeviceListener listener) {
        multiDeviceListeners.remove(listener);
    }
}
