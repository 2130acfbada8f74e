/*
 * Shows a tip popup as wide as the screen, placed just above a vertical position that the caller
 * gives, inside the host activity's window. The binding is inflated lazily against the activity's
 * decor view. setText measures the content so that show can subtract the measured height, plus a
 * 5dp gap, from the caller's top coordinate.
 */
package com.dorbetia.live.widget.dialog.pk

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.databinding.PopupPkPropEntryTipBinding

class PkPropEntryTipPopup(val context: Context) : PopupWindow(context) {

    private val binding: PopupPkPropEntryTipBinding by lazy {
        PopupPkPropEntryTipBinding.inflate(LayoutInflater.from(context), decorView, false)
    }

    private val decorView: ViewGroup?
        get() = context.getActivity()?.window?.decorView as? ViewGroup?

    init {
        contentView = binding.root
        width = getScreenWidth()
        setBackgroundDrawable(null)
        isOutsideTouchable = false
    }

    fun setText(text: CharSequence) {
        binding.tipContent.text = text
        // measure(0, 0) passes UNSPECIFIED specs, because a spec of 0 is UNSPECIFIED mode, so the
        // result is the text's natural height.
        binding.root.measure(0, 0)
    }

    fun show(top: Int) {
        // Measures here as well, in case setText was never called and no height is known yet.
        if (binding.root.measuredHeight <= 0) {
            binding.root.measure(0, 0)
        }
        // For example, with top = 800 and a measured height of 100, the popup's y offset is 800 -
        // 100 - 5dp, so its bottom edge sits 5dp above top.
        showAtLocation(decorView, Gravity.TOP, 0, top - binding.root.measuredHeight - 5.getDp())
        L.d(TAG) { "show: [top=$top, measuredHeight=${binding.root.measuredHeight}]" }
    }

    companion object {
        const val TAG = "PkPropEntryTipPopup"
    }
}
