// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.callback;

public interface OperateCallback {

    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
