/*
 * Loading dialog whose window has a transparent background and no dim, so only the inflated
 * loading layout is visible, and whose window lays out under the status and navigation bars.
 * onCreateView inflates the binding, and onActivityCreated then adjusts the already created dialog
 * window.
 */
package com.dorbetia.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dorbetia.common.widget.databinding.DialogLiveLoadingBinding

open class LiveLoadingDialog : DialogFragment() {
    private var binding: DialogLiveLoadingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLoadingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Zero dim leaves the screen behind the dialog at full brightness.
            setDimAmount(0f)
            setStatusBarTransparent(this)
        }
    }

    /**
     * Returns the same window it was given; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the
     * statusBarColor setting take effect.
     */
    private fun setStatusBarTransparent(window: Window? = dialog?.window): Window? {
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // Assignment replaces any existing visibility flags rather than adding to them.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        return window
    }
}
