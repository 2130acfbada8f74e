// Stand-in for the Hyphenate / Easemob chat SDK's message listener (com.hyphenate); the served 3.9.2 does not
// fit.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    /** Sent messages the receiver has read. */
    void onMessageRead(List<EMMessage> messages);

    /** Sent messages that reached the receiver's client. */
    void onMessageDelivered(List<EMMessage> messages);
}
