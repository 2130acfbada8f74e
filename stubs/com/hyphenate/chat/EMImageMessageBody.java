// Stand-in for the Hyphenate / Easemob chat SDK's image body (com.hyphenate.chat); the served 3.9.2 does not
// fit. The image serves as its own thumbnail; the in-memory server shares files in place, so the
// receiver's remote URLs are the sender's file.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

public class EMImageMessageBody extends EMMessageBody {
    private final Uri localUri;
    private final String remoteUrl;
    private final int width;
    private final int height;

    /** Width and height are read from the image file's header. */
    public EMImageMessageBody(Uri localUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (localUri != null && localUri.getPath() != null) {
            BitmapFactory.decodeFile(localUri.getPath(), options);
        }
        this.localUri = localUri;
        this.remoteUrl = null;
        this.width = Math.max(options.outWidth, 0);
        this.height = Math.max(options.outHeight, 0);
    }

    private EMImageMessageBody(String remoteUrl, int width, int height) {
        this.localUri = null;
        this.remoteUrl = remoteUrl;
        this.width = width;
        this.height = height;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public Uri thumbnailLocalUri() {
        return localUri;
    }

    public String getThumbnailUrl() {
        return remoteUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    EMMessageBody forReceiver() {
        return new EMImageMessageBody(localUri == null ? null : localUri.toString(), width, height);
    }
}
