/*
 * Reacts to upload events for one OCR photo and reports to the session through onUploadFinished.
 * It passes true from the error path and false when all files finish. An invalid access key is
 * handled separately and shows error "Z6003" instead.
 */
package elnedor;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.upload.FileUploadManager;

public class OcrUploadListener implements FileUploadManager.IUploadListener {
    public final String fileName;
    public final OcrIdentifySession controller;

    public OcrUploadListener(OcrIdentifySession controller, String fileName){
        this.controller = controller;
        this.fileName = fileName;
    }

    @Override
    public boolean onUploadSuccess(int idx, String key, String fileName) {
        // Per-file success returns false and takes no action; completion is handled in onFinish.
        return false;
    }

    @Override
    public boolean onUploadError(int idx, String code, String uploadFileName, String message) {
        // The comparison ignores case, so "invalidaccesskeyid" also matches. This path returns
        // true and skips both the error log and the upload-finished call.
        if ("InvalidAccessKeyId".equalsIgnoreCase(message))
        {
            controller.showError("Z6003");
            return true;
        }
        RecordService.getInstance().recordEvent(4, "ossUploadFileError", new String[] { "idx", "" + idx, "fileName", uploadFileName, "errMsg", message });

        controller.onUploadFinished(true, controller.getUploadFilePath(), this.fileName);
        return false;
    }

    @Override
    public void onFinish(int size, int total, String s, String[] files) {
        // Only a complete batch, where the finished count equals the total, counts as finished;
        // partial progress is ignored.
        if (size == total)
        {
            controller.onUploadFinished(false, controller.getUploadFilePath(), fileName);
        }
    }

    @Override
    public void onErrorMessage(String[] errMsgs) {
        if (errMsgs != null) {
            RecordService.getInstance().recordEvent(2, "uploadFilesError", errMsgs);
        }
    }
}
