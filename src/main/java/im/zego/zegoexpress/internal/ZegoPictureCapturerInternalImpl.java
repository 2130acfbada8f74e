/*
 * Wraps a picture capturer that lives on the native side and is known only by an integer index.
 * Creation returns null when the native call gives a negative index. Setting the path and
 * destroying the capturer both forward that index.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoPictureCapturer;

public class ZegoPictureCapturerInternalImpl extends ZegoPictureCapturer {
    public static ZegoPictureCapturer createPictureCapturer() {
        int index = ZegoPictureCapturerJniAPI.createPictureCapturerJni();
        // Zero counts as a valid index; only negative values mean creation failed.
        if (index >= 0) {
            return new ZegoPictureCapturerInternalImpl(index);
        } else {
            return null;
        }
    }

    public static void destroyPictureCapturer(ZegoPictureCapturer pictureCapturer) {
        ZegoPictureCapturerJniAPI.destroyPictureCapturerJni(pictureCapturer.getIndex());
    }

    ZegoPictureCapturerInternalImpl(int index) {
        this.index = index;
    }

    private int index;

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setPath(String path) {
        ZegoPictureCapturerJniAPI.setPathJni(index, path);
    }
}
