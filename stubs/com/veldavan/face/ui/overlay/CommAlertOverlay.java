// Stand-in for the face SDK's alert overlay (com.veldavan.face.ui.overlay, vendor SDK, not served):
// a title, a message and one or two buttons drawn in code; the buttons call the listener and
// hide the overlay.
package com.veldavan.face.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommAlertOverlay extends FrameLayout {

    public interface CommAlertOverlayListener {
        void onConfirm();

        void onCancel();
    }

    protected final TextView titleView;
    protected final TextView messageView;
    protected final TextView confirmView;
    protected final TextView cancelView;
    private CommAlertOverlayListener listener;

    public CommAlertOverlay(Context context) {
        this(context, null);
    }

    public CommAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        setVisibility(View.INVISIBLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        messageView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = new TextView(context);
        confirmView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        confirmView.setGravity(Gravity.CENTER);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        box.addView(titleView);
        box.addView(messageView);
        box.addView(buttons);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setCommAlertOverlayListener(CommAlertOverlayListener listener) {
        this.listener = listener;
    }

    /** true: confirm and cancel; false: confirm only. */
    public void setButtonType(boolean twoButtons) {
        cancelView.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String text, boolean custom) {
        titleView.setText(text);
    }

    public void setMessageText(String text, boolean custom) {
        messageView.setText(text);
        messageView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(String text, boolean custom) {
        confirmView.setText(text);
    }

    public void setCancelText(String text, boolean custom) {
        cancelView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setConfirmColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setCancelColor(int color) {
        cancelView.setTextColor(color);
    }
}
