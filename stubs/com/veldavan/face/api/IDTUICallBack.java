// Stand-in for the face SDK's UI callback types (com.veldavan.face.api, vendor SDK, not served).
package com.veldavan.face.api;

public interface IDTUICallBack {
    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
