// Stand-in for the Hyphenate / Easemob chat SDK's voice body (com.hyphenate.chat); the served 3.9.2 does not
// fit. The in-memory server shares files in place: the receiver's remote URL is the sender's file.
package com.hyphenate.chat;

import android.net.Uri;

public class EMVoiceMessageBody extends EMMessageBody {
    private final Uri localUri;
    private final String remoteUrl;
    private final int length;

    public EMVoiceMessageBody(Uri localUri, int length) {
        this(localUri, null, length);
    }

    private EMVoiceMessageBody(Uri localUri, String remoteUrl, int length) {
        this.localUri = localUri;
        this.remoteUrl = remoteUrl;
        this.length = length;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** Duration in seconds. */
    public int getLength() {
        return length;
    }

    @Override
    EMMessageBody forReceiver() {
        return new EMVoiceMessageBody(null, localUri == null ? null : localUri.toString(), length);
    }
}
