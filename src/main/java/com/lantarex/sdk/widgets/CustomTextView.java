/*
 * A TextView whose every constructor passes itself to FontUtils.setupFont right after superclass
 * setup, so font handling applies whether the view is inflated or created in code.
 */
package com.lantarex.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantarex.sdk.utils.FontUtils;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        FontUtils.setupFont(this);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.setupFont(this);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.setupFont(this);
    }

}
