/*
 * Popup that shows a GIF with Glide and, in edit mode, offers move-to-front and a two-step delete.
 * Each action shows a loading dialog, passes a one-item list to the emoji view model and dismisses
 * the popup at once. The popup never closes that loading dialog itself.
 */
package com.lorrelix.social.xjfad.ui.chat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.bumptech.glide.Glide
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.databinding.SocialWindowGifPreviewBinding
import com.lorrelix.social.xjfad.manager.emoji.BaseEmojiViewModel
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager
import com.lorrelix.social.xjfad.widgets.LoadingDialog

class GifPreviewWindow constructor(
    val activity: FragmentActivity,
    val gif: EmojiItem,
    val edit: Boolean = false,
    val userType: UserType
) : BasePopupWindow(activity) {
    /**
     * Built lazily on the first move or confirm tap, so read-only previews never create a view
     * model for the user type.
     */
    private val emojiViewModel: BaseEmojiViewModel by lazy {
        EmojiGifManager.createEmojiViewModel(activity, userType)
    }

    companion object {
        const val TAG = "GifPreviewWindow"
    }

    init {
        L.d(TAG) { "GifPreviewWindow: init" }
        enableDarkTheme(false)
        // Outside touches together with the transparent background let a tap outside the content
        // close the popup.
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = SocialWindowGifPreviewBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        observe()
        Glide.with(activity).asDrawable().load(gif.url).into(binding.icon)
        if (edit) {
            binding.divider.toVisible()
            binding.action.toVisible()
            // Confirm starts hidden: tapping delete only reveals it, and the delete request is
            // sent only on confirm.
            binding.confirm.toGone()
            binding.delete.setOnClickListener {
                binding.confirm.toVisible()
            }
            binding.move.setOnClickListener {
                LoadingDialog.showDialog(activity)
                emojiViewModel.sortToFront(listOf(gif))
                dismiss()
            }
            binding.confirm.setOnClickListener {
                LoadingDialog.showDialog(activity)
                emojiViewModel.delete(listOf(gif))
                dismiss()
            }
        } else {
            binding.divider.toGone()
            binding.action.toGone()
            binding.confirm.toGone()
        }
    }

    private fun observe() {
    }

}
