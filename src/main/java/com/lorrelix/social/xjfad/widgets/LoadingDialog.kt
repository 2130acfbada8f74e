/*
 * Shows one transparent loading dialog per activity that back presses and outside taps cannot
 * close, tracked in a static map keyed by the activity's hashCode. showDialog first closes any
 * tracked dialog for that activity and lets the caller adjust the new one. It then shows the
 * dialog and records a weak reference inside a Utils.safeShowPopupWindow block. dismissDialog
 * looks the entry up in such a block and drops it from the map.
 */
package com.lorrelix.social.xjfad.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import java.lang.ref.WeakReference

import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.BaseDialog
import com.lorrelix.social.xjfad.utils.Utils

class LoadingDialog private constructor(context: Context) : BaseDialog(context) {

    companion object {
        /**
         * Weak references keep this static map from holding the dialogs, and the activities behind
         * them, alive.
         */
        private val sDialogs = SparseArray<WeakReference<BaseDialog>>()

        @JvmStatic
        fun showDialog(activity: Activity?, onInit: ((LoadingDialog) -> Unit)? = null) {
            if (activity == null) return
            val key = activity.hashCode()
            dismissDialog(activity)
            val dialog = LoadingDialog(activity)
            // onInit runs before show, so its changes apply before the dialog appears.
            onInit?.invoke(dialog)
            Utils.safeShowPopupWindow(activity) {
                dialog.show()
                sDialogs.put(key, WeakReference(dialog))
            }
        }

        @JvmStatic
        fun dismissDialog(activity: Activity?) {
            if (activity == null) return
            val key = activity.hashCode()
            Utils.safeShowPopupWindow(activity) {
                val dialogWeakReference = sDialogs.get(key)
                if (dialogWeakReference != null) {
                    val dialog = dialogWeakReference.get()
                    dialog?.dismiss()
                }
            }
            sDialogs.remove(key)
        }
    }

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.social_dialog_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
