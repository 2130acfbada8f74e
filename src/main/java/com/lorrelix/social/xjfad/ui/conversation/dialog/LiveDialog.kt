package com.lorrelix.social.xjfad.ui.conversation.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lorrelix.social.base.ext.winHeight
import com.lorrelix.social.xjfad.base.RelativePopupWindow
import com.lorrelix.social.xjfad.databinding.SocialLiveRoomCvDialogBinding
import com.lorrelix.social.xjfad.ui.conversation.LiveMessageFragment

/**
 * Popup showing the live-room message list over half the window height; the fragment is attached
 * only after the popup is shown.
 */
class LiveDialog(val activity: FragmentActivity) : RelativePopupWindow(activity) {
    private var binding = SocialLiveRoomCvDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half the window height, e.g. a 2000 px window gives a 1000 px popup.
        height = (winHeight * 0.5).toInt()
        // Focusable together with outside-touchable lets a tap outside dismiss the popup; the
        // transparent background lets the dismissal take effect.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The transaction runs one second after showing. The activity's fragment manager looks a
        // container up in the activity's views only, so the fragment is added without one and its
        // view is put into the popup's container.
        binding.container.postDelayed({
            val fragment = LiveMessageFragment.newInstance(LiveMessageFragment.Location.LIVE_ROOM)
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, null)
                .commitNow()
            binding.container.addView(fragment.requireView())
        }, 1000)
    }
}
