package com.zego.zegoliveroom.callback;

/**
 * Callbacks for capturing and uploading dump data; each errorCode is 0 on success.
 * onRequestUploadDumpData passes a file path that the implementer uploads itself.
 */
public interface IZegoDumpDataCallback {

    /**
     * Dump生成回调
     *
     * @param errorCode 错误码，0表示成功。
     * @param filePath  日志文件路径。
     */
    void onStopDumpData(int errorCode, String filePath);

    /**
     * 启动Dump回调通知
     *
     * @param errorCode 错误码，0表示成功。
     */
    void onStartDumpData(int errorCode);

    /**
     * 上传Dump回调，可用于上传Dump失败是重试
     *
     * @param errorCode 错误码，0表示成功。
     */
    void onUploadDumpData(int errorCode);

    /**
     * 请求Dump上传回调
     *
     * @param filePath       上传问题单sdk日志的路径，用户需要在回调中处理上传问题单sdk日志的逻辑
     * @param canUploadDrect 是否可以直接上传问题单sdk日志
     */
    void onRequestUploadDumpData(String filePath, boolean canUploadDrect);

    /**
     * zego请求dump data通知
     */
    void onRequestDumpData();

}
