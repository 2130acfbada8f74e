/*
 * Bottom dialog that asks the viewer to follow the streamer, showing an avatar with cancel and ok
 * buttons. The caller sets onCancel and onOk, passes an image through avatar, then calls show.
 * initView loads avatarUrl when it runs, and each button runs its callback and then dismisses the
 * dialog. Touches outside the dialog do not close it.
 */
package com.dorbetia.live.widget.dialog.room

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.PopupFollowGuideBinding
import com.dorbetia.resource.R

class GuideRoomFollowStreamerPopupWin : BaseBottomDialogFragment() {
    private val binding: PopupFollowGuideBinding by viewBinding()

    /**
     * The defaults are no-op lambdas, so the buttons still dismiss the dialog when no callback has
     * been set.
     */
    var onCancel: (View) -> Unit = {}
    var onOk: (View) -> Unit = {}

    /**
     * While empty, no image is loaded and the layout's own avatar stays.
     */
    private var avatarUrl: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Lets the bottom dialog take only the height of its content.
     */
    override fun dialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Forces the user to answer through one of the two buttons instead of tapping outside.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun show(fm: FragmentManager) {
        // Allows showing even after state has been saved, using a fixed tag.
        super.showAllowingStateLoss(fm, "GuideRoomFollowStreamerPopupWin")
    }

    override fun initView() = binding.run {
        // The callback runs before dismiss, so it gets the button view while the dialog is still
        // showing.
        btCancel.setAntiShakeListener {
            onCancel.invoke(it)
            dismiss()
        }

        btOk.setAntiShakeListener {
            onOk.invoke(it)
            dismiss()
        }

        if (avatarUrl.isNotEmpty()) {
            // ic_live_avatar is given as the placeholder for the image load.
            binding.ivAvatar.loadImage(avatarUrl, R.drawable.ic_live_avatar)
        }
    }

    fun avatar(avatar: String) {
        avatarUrl = avatar
    }

    /**
     * Left empty because the button listeners are set in initView.
     */
    override fun bindListener() {
    }

}
