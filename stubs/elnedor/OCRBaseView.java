// Stand-in for the renamed OCR SDK's section view base (elnedor), which no registry serves. The OCR page
// sections extend it and keep the card click listener here.
package elnedor;

import android.content.Context;
import android.util.AttributeSet;

import com.veldavan.face.ocr.api.IDTOCRContentFragment;

public abstract class OCRBaseView extends BaseLayoutView {
    public IDTOCRContentFragment.ICardPhotoView.IClickListener clickListener;

    public OCRBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
