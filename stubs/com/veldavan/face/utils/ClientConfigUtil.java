// Stand-in for the face SDK's client switches (com.veldavan.face.utils, vendor SDK, not served):
// each switch keeps the value the host set; unset switches are off.
package com.veldavan.face.utils;

public class ClientConfigUtil {
    private static boolean ocrSourceAlbumEnable;
    private static boolean nativePhotinusExDevice;

    public static boolean isOCRSourceAlbumEnable() {
        return ocrSourceAlbumEnable;
    }

    public static void setOCRSourceAlbumEnable(boolean enable) {
        ocrSourceAlbumEnable = enable;
    }

    public static boolean isNativePhotinusExDevice() {
        return nativePhotinusExDevice;
    }

    public static void setNativePhotinusExDevice(boolean exDevice) {
        nativePhotinusExDevice = exDevice;
    }
}
