/*
 * Shows a short message as a dialog fragment that can dismiss itself after a delay. show replaces
 * any ToastDialog already under the same tag and passes the text, duration and hideBg through
 * arguments, which onCreate reads back. initView applies those values and schedules the timed
 * dismiss, which onDestroyView cancels.
 */
package com.dorbetia.live.base.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.dorbetia.live.base.databinding.DialogToastBinding
import com.blankj.utilcode.util.ThreadUtils

open class ToastDialog : BaseDialogFragment() {
    companion object {
        private const val TAG = "ToastDialog"
        private const val KEY_TEXT = "key_text"
        private const val KEY_DURATION = "key_duration"
        private const val KEY_HIDE_BG = "key_hide_bg"
        fun show(fm: FragmentManager, text: String, duration: Long, hideBg: Boolean = false) {
            // A failed lookup or dismiss of the previous toast is only printed, so the new toast
            // is still shown.
            try {
                val fragment = fm.findFragmentByTag(TAG)
                if (fragment is ToastDialog) fragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val dialog = ToastDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TEXT, text)
            bundle.putLong(KEY_DURATION, duration)
            bundle.putBoolean(KEY_HIDE_BG, hideBg)
            dialog.arguments = bundle
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }

    private var text: String = ""
    private var duration: Long = 0L
    private var hideBg = false

    /**
     * Returns 0 because onCreateView inflates the binding itself and stores it in mBinding.
     */
    override fun getLayoutResId(): Int = 0

    private val binding: DialogToastBinding
        get() = mBinding as DialogToastBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            text = getString(KEY_TEXT, "")
            duration = getLong(KEY_DURATION, 0L)
            hideBg = getBoolean(KEY_HIDE_BG, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogToastBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    protected lateinit var tvContent: TextView

    private val task = Runnable {
        dismissAllowingStateLoss()
    }

    override fun initView() {
        tvContent = binding.tvText
        // After the first layout pass, fixes the TextView's size to its measured width and height.
        // The listener removes itself so this runs once, and because layout happens after the text
        // below is set, the size fits that text.
        tvContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val params = FrameLayout.LayoutParams(tvContent.measuredWidth, tvContent.measuredHeight)
                tvContent.layoutParams = params
            }
        })
        if (text.isNotEmpty()) {
            binding.tvText.text = text
        }
        // A positive duration in milliseconds schedules the dismiss on the main thread, so 2000
        // closes the toast after two seconds; zero or a negative value leaves it open.
        if (duration > 0L) {
            ThreadUtils.getMainHandler().postDelayed(task, duration)
        }
        if (hideBg) {
            // A dim amount of 0 removes the darkening behind the dialog.
            dialog?.window?.setDimAmount(0f)
        }
    }

    override fun observe() {
    }

    override fun bindListener() {
    }

    override fun onDestroyView() {
        // Cancels a pending timed dismiss so it cannot run after the view is gone.
        ThreadUtils.getMainHandler().removeCallbacks(task)
        super.onDestroyView()
    }
}
