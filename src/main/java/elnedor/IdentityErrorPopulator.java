/*
 * Fills a shared ErrorModel with localized dialog text for an identity-check failure when run.
 * Each string is looked up through MultiLangUtils from a resource id and a document key, using the
 * context held by the ToygerConfig singleton. Only the cancel button text depends on the side
 * value.
 */
package elnedor;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.entify.ErrorModel;
import com.veldavan.face.utils.MultiLangUtils;

public class IdentityErrorPopulator implements Runnable {
    public final String side;
    public final ErrorModel errorModel;

    public IdentityErrorPopulator(OcrIdentifySession controller, ErrorModel errorModel, String side){
        this.errorModel = errorModel;
        this.side = side;
    }

    @Override
    public void run() {
        errorModel.title = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_idcard_identity_error,"ocrIdentityErrorTitle");
        errorModel.message = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied,"ocrIdentityErrorRequestTitle");
        errorModel.passTip = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied_tips,"ocrIdentityErrorRequestMsg");
        // When side is exactly "camera" the cancel button offers a retake; any other value,
        // including null, gets the re-upload text. Calling equals on the literal means a null side
        // cannot throw.
        errorModel.cancelTip = "camera".equals(side) ? MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_idcard_re_take_photo,"ocrIdentityErrorRetry") : MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_idcard_re_upload,"dialogIdentityFailReUpload");
    }
}
