// Stand-in for the renamed OCR SDK's layout view base (elnedor), which no registry serves. It inflates the
// subclass's layout into itself.
package elnedor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseLayoutView extends FrameLayout {
    /** The inflated layout, the only child. */
    public final View contentView;

    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = LayoutInflater.from(context).inflate(getLayoutID(), this, false);
        addView(contentView);
    }

    /** Called from the constructor, so it must not rely on subclass fields. */
    public abstract int getLayoutID();
}
