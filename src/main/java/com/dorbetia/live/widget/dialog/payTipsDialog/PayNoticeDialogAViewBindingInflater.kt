/*
 * Builds a DialogPayNoticeABinding for a fragment by looking up the binding class's static
 * inflate(LayoutInflater) through reflection and calling it with the fragment's layoutInflater;
 * the lookup runs again on each call.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dorbetia.live.databinding.DialogPayNoticeABinding

internal class PayNoticeDialogAViewBindingInflater(private val fragment: Fragment) : () -> DialogPayNoticeABinding {
    override fun invoke(): DialogPayNoticeABinding {
        val layoutInflater = fragment.layoutInflater
        val method = DialogPayNoticeABinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        )
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, layoutInflater) as DialogPayNoticeABinding
    }
}
