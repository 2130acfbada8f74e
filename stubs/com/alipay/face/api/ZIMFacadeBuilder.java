// Stand-in for the Aliyun ZIM face verification SDK's factory (com.alipay.face.api), which no registry serves.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
