// Stand-in for the Hyphenate / Easemob chat SDK's message body base (com.hyphenate.chat); the served 3.9.2
// does not fit.
package com.hyphenate.chat;

public abstract class EMMessageBody {
    /** The body as the receiving client holds it; file bodies point at the sender's file as their remote URL. */
    abstract EMMessageBody forReceiver();
}
