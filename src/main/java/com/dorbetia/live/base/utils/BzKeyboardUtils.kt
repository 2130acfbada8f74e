package com.dorbetia.live.base.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Soft keyboard helpers on top of KeyboardUtils; showSoftInput also takes a plain Context.
 */
object BzKeyboardUtils {

    /**
     * Shows the keyboard for the focused view of the context's activity, or toggles it when the
     * context has none.
     */
    @JvmStatic
    fun showSoftInput(context: Context) {
        val activity = getActivity(context)
        if (activity != null) {
            KeyboardUtils.showSoftInput(activity)
            return
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        KeyboardUtils.hideSoftInput(activity)
    }
}
