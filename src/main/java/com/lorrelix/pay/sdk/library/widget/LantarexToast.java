/*
 * Resolves text through Res and sets it on a TextView, and offers static show overloads. The
 * three-argument overload fills the title, description and loading arguments from Rm.string
 * entries and forwards to the six-argument overload. That overload only acts when the context is
 * not null.
 */
package com.lorrelix.pay.sdk.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.abc.def.ghi.Res;
import com.abc.def.ghi.Rm;

public class LantarexToast {

    private static final int SHORT_DELAY = 1000;
    private static final int LONG_DELAY = 2000;


    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        int id = Res.getInstance(view.getContext().getApplicationContext()).getString(text);
        // A non-positive id from Res means no matching string resource, so the raw text is set
        // instead.
        if (id <= 0) {
            view.setText(text);
        } else {
            view.setText(id);
        }
    }

    public static void show(Context context, String title, String desc, String loading, String content, int duration) {
        if (context != null) {
            TextUtils.isEmpty(content);
        }
    }

    public static void show(Context context, String content, int duration) {
        show(context, Rm.string.toast_title, Rm.string.login_desc, Rm.string.loading, content, duration);
    }
}
