/*
 * Builds a DialogPayNoticeBBinding for PayNoticeDialogB's view binding delegate by finding the
 * binding's static inflate(LayoutInflater) through reflection and calling it with the fragment's
 * layoutInflater; the lookup runs again on each call.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.dorbetia.live.databinding.DialogPayNoticeBBinding

internal class PayNoticeDialogBViewBindingInflater(private val fragment: Fragment) : () -> DialogPayNoticeBBinding {
    override fun invoke(): DialogPayNoticeBBinding {
        val layoutInflater = fragment.layoutInflater
        val method = DialogPayNoticeBBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        )
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, layoutInflater) as DialogPayNoticeBBinding
    }
}
