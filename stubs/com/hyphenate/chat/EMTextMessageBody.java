// Stand-in for the Hyphenate / Easemob chat SDK's text body (com.hyphenate.chat); the served 3.9.2 does not fit.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    EMMessageBody forReceiver() {
        return this;
    }
}
