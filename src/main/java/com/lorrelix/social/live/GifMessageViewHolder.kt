/*
 * Shows a GIF chat message. Init inflates the gif stub and finds its views, and setup, run on each
 * bind, loads the emoji_url attribute with Glide and sets the safe badge. Long-pressing the image
 * opens a bottom popup that saves the GIF through an emoji view model, unless the GIF is already
 * saved.
 */
package com.lorrelix.social.live

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.databinding.SocialWindowGifContextMenuBinding
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.emoji.EmojiDAO
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager

/**
 * Gif消息
 */
class GifMessageViewHolder(
    val activity: FragmentActivity,
    val userType: UserType,
    itemView: View
) : BaseMessageViewHolder(activity, itemView) {
    private val icon: ImageView
    private val mSafeIcon: ImageView
    /**
     * Created on the first long press and tied to this holder's userType.
     */
    private val emojiDAO by lazy { EmojiDAO(userType) }

    init {
        // Making the stub visible inflates its layout, so this must run before the lookups below.
        itemView.findViewById<View>(R.id.stub_gif)!!.toVisible()
        // the stub is replaced by the inflated layout, so look it up again
        val stubGif = itemView.findViewById<View>(R.id.stub_gif)
        icon = stubGif.findViewById(R.id.icon)
        mSafeIcon = stubGif.findViewById(R.id.safe_icon)
    }

    override fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        // GIF messages never show progress, so any given container is hidden.
        progressContent?.toGone()
    }

    override fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        val type = IMMsgType.getType(message)
        val emoji_url = message.getStringAttr("emoji_url", "")
        // The image and badge update only for GIF types; other types keep whatever this recycled
        // holder showed last.
        if (IMMsgType.isGif(type)) {
            // SIZE_ORIGINAL keeps the GIF at its source dimensions instead of scaling it to the
            // view.
            Glide.with(icon.context).asDrawable().load(emoji_url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(icon)
            mSafeIcon.visibility = if (IMMsgType.isSafeMessage(message)) View.VISIBLE else View.GONE
        }
        // The listener is replaced on each bind so it captures the current message's URL.
        icon.setOnLongClickListener {
            if (!emojiDAO.isExist(emoji_url ?: "")) {
                val popupWindow = BasePopupWindow(activity)
                popupWindow.enableDarkTheme(true)
                popupWindow.setOutsideTouchable(true)
                popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // A transparent background means only the inflated menu is visible.
                popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
                val contentViewBinding = SocialWindowGifContextMenuBinding.inflate(LayoutInflater.from(activity))
                val contentView = contentViewBinding.root
                popupWindow.contentView = contentView
                contentViewBinding.add.setOnClickListener {
                    // The popup is dismissed first, so the menu closes even when the URL is null.
                    popupWindow.dismiss()
                    emoji_url ?: return@setOnClickListener
                    val emojiViewModel = EmojiGifManager.createEmojiViewModel(activity, userType)
                    emojiViewModel.addGif(listOf(emoji_url))
                }
                popupWindow.showAtLocation(icon, Gravity.BOTTOM, 0, 0)
            } else {
                Toasty.showLong(com.dorbetia.resource.R.string.social_gif_repeat)
            }
            // Returning true consumes the long press so no click follows.
            true
        }
    }
}
