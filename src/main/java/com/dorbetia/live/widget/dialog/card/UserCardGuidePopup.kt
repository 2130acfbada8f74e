/*
 * Shows a full-screen guide popup whose mask view dims the screen and receives the anchor view,
 * and places a bottom guide line just under that anchor. The constructor sets up the popup,
 * colours the mask and hands it the anchor. It places the line once right away and again on every
 * global layout of the anchor. show then displays the popup from the top of a parent view, and
 * tapping the mask dismisses it.
 */
package com.dorbetia.live.widget.dialog.card

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.addOnGlobalLayoutListener
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.live.databinding.GuideToUserinfoLayoutBinding

class UserCardGuidePopup(
    val binding: GuideToUserinfoLayoutBinding,
    @get:JvmName("anchorView") val anchor: View
) : PopupWindow(binding.root.context) {
    companion object {
        const val TAG = "UserCardGuidePopup"
    }

    init {
        contentView = binding.root
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // Focusable so the popup takes input while shown, and outside touches can dismiss it.
        isFocusable = true
        binding.maskView.setBgColor(getColor(R.color.black_tran_060))
        binding.maskView.setAnchor(anchor)
        binding.maskView.setOnClickListener {
            dismiss()
        }
        requestBottomLayout(tag = "init")
        // Keep the bottom guide line aligned with the anchor whenever its layout changes
        anchor.addOnGlobalLayoutListener {
            requestBottomLayout("OnGlobalLayout")
        }
    }

    private fun requestBottomLayout(tag: String = "") {
        val rect = anchor.getGlobalVisibleRect()
        // A bottom of 0 or less leaves the line where it was, so an anchor that is not yet on
        // screen does not pull the line up to the top. For example, rect.bottom = 480 sets the
        // line's top margin to 480.
        if (rect.bottom > 0) {
            binding.lineBottom.setTopMargin(rect.bottom)
        }
        LogManager.d(TAG) {
            "requestBottomLayout: [tag=$tag, rect.bottom=${rect.bottom}]"
        }
    }


    fun show(parent: View) {
        // Gravity.TOP with zero offsets puts the match-parent popup at the window's top, so the
        // anchor's global coordinates match the line's margin.
        showAtLocation(parent, Gravity.TOP, 0, 0)
    }

}
