/*
 * Builds the user-card report layout binding from a fragment, exposed as a no-argument function
 * that returns it as a ViewBinding.
 */
package com.dorbetia.live.widget.dialog.report

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.DialogUserCardReportBinding

internal class UserCardMoreDialogBindingInflater(
    private val fragment: Fragment,
) : Function0<ViewBinding> {
    public override operator fun invoke(): ViewBinding {
        // The inflater is read on every call, so each invocation inflates a fresh binding rather
        // than reusing one.
        val inflater: LayoutInflater = fragment.layoutInflater
        // The binding's static inflate method is looked up and called reflectively.
        return (DialogUserCardReportBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as DialogUserCardReportBinding) as ViewBinding
    }
}
