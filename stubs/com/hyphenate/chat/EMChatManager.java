// Stand-in for the Hyphenate / Easemob chat SDK's chat manager (com.hyphenate.chat); the served 3.9.2 does not
// fit and its native code can't load on the JVM. Conversations and messages live in the in-memory
// ChatServer under the logged-in user; sending goes through that server and received messages reach the
// registered EMMessageListeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends as the logged-in user and tells the message's status callback. A message to oneself
     * arrives at the listeners right after.
     */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getStatusCallback();
        String user = client.getCurrentUser();
        int error = 0;
        if (user == null) {
            error = EMError.USER_NOT_LOGIN;
        } else if (message.getTo() == null || message.getTo().isEmpty() || message.getBody() == null) {
            error = EMError.MESSAGE_INVALID;
        }
        if (error != 0) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(error, "message " + message.getMsgId() + " not sent");
            }
            return;
        }
        message.setFrom(user);
        if (message.getMsgTime() == 0L) {
            message.setMsgTime(System.currentTimeMillis());
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        ChatServer.INSTANCE.post(message);
        message.setProgress(100);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
        deliverPending();
    }

    /** Keeps a message in the logged-in user's conversation without sending it; logged out there is no store. */
    public void saveMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            return;
        }
        if (message.direct() == EMMessage.Direct.SEND && message.getFrom() == null) {
            message.setFrom(user);
        }
        if (message.getMsgTime() == 0L) {
            message.setMsgTime(System.currentTimeMillis());
        }
        ChatServer.INSTANCE.conversation(user, message.conversationId(),
                EMConversation.typeOf(message.getChatType()), true).insertMessage(message);
    }

    /** Stores the message in place of the kept one with its id; false when none is kept. */
    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId(), false) == null) {
            return false;
        }
        conversation.insertMessage(message);
        return true;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public EMConversation getConversation(String id) {
        String user = client.getCurrentUser();
        return user == null ? null : ChatServer.INSTANCE.conversation(user, id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        return user == null ? null : ChatServer.INSTANCE.conversation(user, id, type, createIfNotExists);
    }

    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null) {
            return Collections.emptyMap();
        }
        synchronized (ChatServer.INSTANCE) {
            return new LinkedHashMap<>(ChatServer.INSTANCE.store(user));
        }
    }

    /** Conversations have no separate message table here, so the messages always go with it. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        String user = client.getCurrentUser();
        if (user == null) {
            return false;
        }
        synchronized (ChatServer.INSTANCE) {
            return ChatServer.INSTANCE.store(user).remove(id) != null;
        }
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Tells the sender `to` that its message was read: with read acks on, the sender's message is
     * marked acked, and if the sender is the logged-in user its listeners hear of it.
     */
    public void ackMessageRead(String to, String msgId) {
        EMOptions options = client.getOptions();
        String user = client.getCurrentUser();
        if (user == null || options == null || !options.isRequireAck()) {
            return;
        }
        EMConversation conversation = ChatServer.INSTANCE.conversation(to, user, null, false);
        EMMessage sent = conversation == null ? null : conversation.getMessage(msgId, false);
        if (sent == null) {
            return;
        }
        sent.setAcked(true);
        if (to.equals(user)) {
            List<EMMessage> read = Collections.singletonList(sent);
            for (EMMessageListener listener : listeners) {
                listener.onMessageRead(read);
            }
        }
    }

    /** The server holds the only copy, so this hands back the logged-in user's conversations. */
    public void asyncFetchConversationsFromServer(EMValueCallBack<Map<String, EMConversation>> callback) {
        if (client.getCurrentUser() == null) {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
        } else {
            callback.onSuccess(getAllConversations());
        }
    }

    /**
     * Gives the logged-in user's client what the server holds for it: commands to
     * onCmdMessageReceived, the rest to onMessageReceived. With delivery acks on, the senders'
     * messages are then marked delivered, and a sender that is the logged-in user hears of it.
     */
    void deliverPending() {
        String user = client.getCurrentUser();
        if (user == null) {
            return;
        }
        List<EMMessage> arrived = ChatServer.INSTANCE.takeUndelivered(user);
        if (arrived.isEmpty()) {
            return;
        }
        List<EMMessage> messages = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage message : arrived) {
            (message.getType() == EMMessage.Type.CMD ? commands : messages).add(message);
        }
        for (EMMessageListener listener : listeners) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(messages);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
        }
        EMOptions options = client.getOptions();
        if (options == null || !options.isRequireDeliveryAck()) {
            return;
        }
        List<EMMessage> delivered = new ArrayList<>();
        for (EMMessage message : arrived) {
            EMMessage sent = ChatServer.INSTANCE.sentOriginal(message);
            if (sent != null) {
                sent.setDelivered(true);
                if (user.equals(sent.getFrom())) {
                    delivered.add(sent);
                }
            }
        }
        if (!delivered.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageDelivered(delivered);
            }
        }
    }
}
