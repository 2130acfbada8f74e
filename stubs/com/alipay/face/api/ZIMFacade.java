// Stand-in for the Aliyun ZIM face verification SDK (com.alipay.face.api), which no registry serves. It
// answers as a device without the face verification service: nothing installs, there is no meta info,
// and every verification ends unavailable.
package com.alipay.face.api;

import android.content.Context;

import java.util.Map;

public class ZIMFacade {
    ZIMFacade() {
    }

    /** The face verification service cannot be installed here, so this is always false. */
    public static boolean install(Context context) {
        return false;
    }

    /** Without the service there is no device meta info to report, so this is empty. */
    public static String getMetaInfos(Context context) {
        return "";
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, ZIMCallback callback) {
        if (callback != null) {
            callback.response(new ZIMResponse(ZIMResponse.CODE_SERVICE_UNAVAILABLE,
                    "face verification service not available on this device"));
        }
    }
}
