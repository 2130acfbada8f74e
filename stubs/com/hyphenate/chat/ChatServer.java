// Part of the stand-in for the Hyphenate / Easemob chat SDK (com.hyphenate.chat): the chat server, kept in
// memory for the process. It holds the accounts, every user's conversations and the messages each user's
// client has not yet been given.
package com.hyphenate.chat;

import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatServer {
    static final ChatServer INSTANCE = new ChatServer();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final Map<String, List<EMMessage>> undelivered = new HashMap<>();

    /**
     * 0 when the password matches. The server has no sign-up, so the first login of a user name
     * creates the account with that password.
     */
    synchronized int authenticate(String user, String password) {
        if (user == null || user.isEmpty()) {
            return EMError.INVALID_USER_NAME;
        }
        if (password == null || password.isEmpty()) {
            return EMError.INVALID_PASSWORD;
        }
        String known = passwords.get(user);
        if (known == null) {
            passwords.put(user, password);
        } else if (!known.equals(password)) {
            return EMError.USER_AUTHENTICATION_FAILED;
        }
        return 0;
    }

    /** The user's conversations by id, in the order they were opened; the live map, guarded by this server. */
    synchronized Map<String, EMConversation> store(String user) {
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    synchronized EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> store = store(user);
        EMConversation conversation = store.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            store.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Keeps a sent message in the sender's conversation and, in a one-to-one chat, hands a received
     * copy to the receiver: into the receiver's conversation and the receiver's queue for its client.
     * Commands are relayed only, not kept in conversations. Groups and rooms have no member list
     * here, so their messages stay with the sender.
     */
    synchronized void post(EMMessage sent) {
        boolean command = sent.getType() == EMMessage.Type.CMD;
        if (!command) {
            conversation(sent.getFrom(), sent.conversationId(), EMConversation.typeOf(sent.getChatType()), true)
                    .insertMessage(sent);
        }
        if (sent.getChatType() != EMMessage.ChatType.Chat) {
            return;
        }
        EMMessage copy = sent.copyForReceiver();
        // To oneself the sent message already sits in that conversation under the same id.
        if (!command && !sent.getTo().equals(sent.getFrom())) {
            conversation(sent.getTo(), copy.conversationId(), EMConversation.EMConversationType.Chat, true)
                    .insertMessage(copy);
        }
        List<EMMessage> queue = undelivered.get(sent.getTo());
        if (queue == null) {
            queue = new ArrayList<>();
            undelivered.put(sent.getTo(), queue);
        }
        queue.add(copy);
    }

    synchronized List<EMMessage> takeUndelivered(String user) {
        List<EMMessage> queue = undelivered.remove(user);
        return queue == null ? new ArrayList<EMMessage>() : queue;
    }

    /** The message the sender keeps for a received copy, or null (commands are not kept). */
    synchronized EMMessage sentOriginal(EMMessage received) {
        EMConversation conversation = store(received.getFrom()).get(received.getTo());
        return conversation == null ? null : conversation.getMessage(received.getMsgId(), false);
    }
}
