/*
 * Shows a debug list dialog with one entry that opens a CountDownTipsDialog in the fragment's
 * child fragment manager and toasts when it finishes or is cancelled. The item callback is wired
 * in the constructor, so show() only displays an already configured list.
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.official.dialog.CountDownTipsDialog

object OfficalChannelDebugDialog {

    /**
     * The default context comes from requireContext(), which throws if the fragment is not
     * attached.
     */
    class Builder(val fragment: LiveDetailFragment, val context: Context = fragment.requireContext()) {
        val builder = MaterialDialog.Builder(context)

        init {
            // The item label must match the when branch exactly, or tapping it does nothing.
            builder.items("CountDownTipsDialog")
                .itemsCallback { dialog, view, which, text ->
                    when (text) {
                        "CountDownTipsDialog" -> {
                            CountDownTipsDialog.newInstance(0, 5000).apply {
                                setOnFinishListener {
                                    toast("onFinish")
                                }
                                setOnCancelListener {
                                    toast("onCancel")
                                }
                            }.showAllowingStateLoss(
                                fragment.childFragmentManager,
                                "CountDownTipsDialog"
                            )
                        }
                    }
                }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
