// Stand-in for the face SDK's file upload types (com.veldavan.face.network.upload, vendor SDK, not served).
package com.veldavan.face.network.upload;

public class FileUploadManager {
    public interface IUploadListener {
        boolean onUploadSuccess(int idx, String key, String fileName);

        boolean onUploadError(int idx, String code, String uploadFileName, String message);

        void onFinish(int size, int total, String s, String[] files);

        void onErrorMessage(String[] errMsgs);
    }
}
