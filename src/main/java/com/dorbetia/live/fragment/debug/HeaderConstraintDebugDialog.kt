/*
 * Builds a one-item debug list dialog; picking its item makes the fragment's header controller
 * rerun its status-change constraint update, passing "debug".
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.fragment.LiveDetailFragment

object HeaderConstraintDebugDialog {
    /**
     * The default context comes from requireContext(), so building this before the fragment is
     * attached throws IllegalStateException.
     */
    class Builder(
        val fragment: LiveDetailFragment,
        val context: Context = fragment.requireContext()
    ) {
        val builder = MaterialDialog.Builder(context).apply {
            items("headerController-updateConstraintWhenStatusChange")
                .itemsCallback { dialog, itemView, which, text ->
                    if (text == "headerController-updateConstraintWhenStatusChange") {
                        fragment.headerController.updateConstraintWhenStatusChange("debug")
                    }
                }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
