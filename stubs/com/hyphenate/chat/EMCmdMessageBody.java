// Stand-in for the Hyphenate / Easemob chat SDK's command body (com.hyphenate.chat); the served 3.9.2 does
// not fit.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    EMMessageBody forReceiver() {
        return this;
    }
}
