/*
 * Applies a successful OCR identification result to the session when run. It stops the loading
 * state. It then either passes the front side's name and number to the facade's static listener or
 * marks the back as received. Unless the session has finished, it hands the current photo to that
 * listener as the front or back image. Finally it notifies the identity listener with an
 * ErrorModel coded "1000" and records a success event with source, side and elapsed time.
 */
package elnedor;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.entify.ErrorModel;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;

public class OcrResultUpdater implements Runnable {
    public final OcrIdentifyCallback identifyCallback;
    public final OCRInfo ocrInfo;

    public OcrResultUpdater(OcrIdentifyCallback identifyCallback, OCRInfo ocrInfo) {
        this.identifyCallback = identifyCallback;
        this.ocrInfo = ocrInfo;
    }

    @Override
    public void run() {
        boolean isFront;
        // The side comes from the identifying callback, not from the server reply, so isFront
        // below matches the side that was requested.
        ocrInfo.isFront = identifyCallback.isFront;
        OcrIdentifySession controller = identifyCallback.session;

        controller.setLoading(false);
        if (ocrInfo != null)
        {
            isFront = ocrInfo.isFront;
        }
        else
        {
            isFront = true;
        }
        if (isFront)
        {
            IOcrResultCallback listener = DTFOcrFacade.ocrListener;
            if (listener != null)
            {
                listener.updateOcrInfo(ocrInfo.name, ocrInfo.num);
            }
        }
        else
        {
            // The back side has no name or number to forward; only the flag on the session is set.
            controller.backResultReceived = true;
        }
        if (!controller.isFinished())
        {
            IOcrResultCallback listener = DTFOcrFacade.ocrListener;
            if (listener != null)
            {
                if (isFront)
                {
                    listener.updateFrontBitmap(controller.currentBitmap);
                }
                else
                {
                    listener.updateBackBitmap(controller.currentBitmap);
                }
            }
        }
        if (controller.identityListener != null)
        {
            ErrorModel errorModel = new ErrorModel("1000");
            controller.identityListener.onIdentityResult(ocrInfo, errorModel);
        }
        // Cost is the wall-clock time in milliseconds since the request started; for example, sent
        // at 1000 and finished at 1850 gives "850".
        RecordService.getInstance().recordEvent(2,
                "zimOCRIdentify",
                new String[] { "status", "success", "resultCode,", "1000", "source", identifyCallback.source, "isFront", String.valueOf(identifyCallback.isFront), "cost", String.valueOf(System.currentTimeMillis() - identifyCallback.startTime) });

    }
}
