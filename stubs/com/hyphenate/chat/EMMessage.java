// Stand-in for the Hyphenate / Easemob chat SDK's message (com.hyphenate.chat); the served 3.9.2 does not fit
// and its native code can't load on the JVM. Messages live in memory; see EMChatManager.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Type { TXT, IMAGE, VOICE, CMD }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private final Map<String, Object> attributes = new HashMap<>();
    private final Type type;
    private final Direct direct;
    private final String msgId;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private volatile long msgTime;
    private volatile Status status = Status.CREATE;
    private volatile int progress;
    private volatile boolean acked;
    private volatile boolean delivered;
    private volatile boolean unread;
    private volatile EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct, String msgId) {
        this.type = type;
        this.direct = direct;
        this.msgId = msgId;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND, UUID.randomUUID().toString());
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    /** Null when the voice file does not exist. */
    public static EMMessage createVoiceSendMessage(Uri voiceUri, int length, String to) {
        String path = voiceUri == null ? null : voiceUri.getPath();
        if (path == null || !new File(path).exists()) {
            return null;
        }
        EMMessage message = createSendMessage(Type.VOICE);
        message.addBody(new EMVoiceMessageBody(voiceUri, length));
        message.setTo(to);
        return message;
    }

    /** The copy the receiving user's client gets: same id, sender, receiver, time and attributes. */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE, msgId);
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.body = body == null ? null : body.forReceiver();
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The other party of a one-to-one chat, or the group or room id. */
    public String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public String getUserName() {
        return conversationId();
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int progress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        return delivered;
    }

    void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** Told the outcome of sendMessage. */
    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    EMCallBack getStatusCallback() {
        return statusCallback;
    }

    public Map<String, Object> ext() {
        synchronized (attributes) {
            return new HashMap<>(attributes);
        }
    }

    private Object attribute(String key) {
        synchronized (attributes) {
            return attributes.get(key);
        }
    }

    private void putAttribute(String key, Object value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, int value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, long value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, boolean value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, String value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, org.json.JSONObject value) {
        putAttribute(key, value);
    }

    /** A missing attribute, or one of another type, gives def. */
    public int getIntAttribute(String key, int def) {
        Object value = attribute(key);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public long getLongAttribute(String key, long def) {
        Object value = attribute(key);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public boolean getBooleanAttribute(String key, boolean def) {
        Object value = attribute(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public String getStringAttribute(String key, String def) {
        Object value = attribute(key);
        return value instanceof String ? (String) value : def;
    }
}
