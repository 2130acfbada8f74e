/*
 * Shows a GIF chat message in a list row and lets the user save it to their emoji collection. The
 * constructor reveals the GIF stub and finds its two image views. setup loads the message's
 * emoji_url at original size, toggles the safe marker and installs a long-press handler. That
 * handler checks the EmojiDAO for the holder's user type. If the URL is not there, it opens a
 * bottom popup offering to add the GIF; otherwise it shows a repeat toast.
 */
package com.lorrelix.social.weibo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.databinding.SocialWindowGifContextMenuBinding
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.emoji.EmojiDAO
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager

class GifMessageViewHolder(
    val activity: FragmentActivity,
    val userType: UserType,
    itemView: View
) : WeiboBaseMessageViewHolder(activity, itemView) {
    /**
     * Lazily created on the first long press, for the holder's user type.
     */
    private val emojiDAO by lazy { EmojiDAO(userType) }
    private val icon: ImageView
    private val mSafeIcon: ImageView

    /**
     * icon and mSafeIcon are found once here, and every later setup call reuses them.
     */
    init {
        itemView.findViewById<View>(R.id.stub_gif).show()
        // looked up again: showing the stub may replace it with the inflated view
        val stubView = itemView.findViewById<View>(R.id.stub_gif)
        icon = stubView.findViewById(R.id.icon)
        mSafeIcon = stubView.findViewById(R.id.safe_icon)
    }

    override fun setup(
        message: IMMessage,
        account: WeiboAccountInfo,
        user: ImAccountInfo
    ) {
        super.setup(message, account, user)
        // For non-GIF types neither the image nor the safe marker is touched here.
        val msgType = IMMsgType.getType(message)
        // Falls back to an empty string when the attribute is absent; the long-press listener
        // below captures this value.
        val emojiUrl = message.getStringAttr("emoji_url", "")
        if (IMMsgType.isGif(msgType)) {
            Glide.with(icon.context)
                .asDrawable()
                .load(emojiUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(icon)
            mSafeIcon.showGone(IMMsgType.isSafeMessage(message))
        }

        //长按加入gif
        icon.setOnLongClickListener {
            // Each setup replaces the listener, so it always checks the URL of the message bound
            // last.
            if (!emojiDAO.isExist(emojiUrl ?: "")) {
                val window = BasePopupWindow(activity)
                window.enableDarkTheme(true)
                window.setOutsideTouchable(true)
                // Full width and content height on a transparent background, so the menu layout
                // draws its own look when shown at the bottom.
                window.width = WindowManager.LayoutParams.MATCH_PARENT
                window.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val windowBinding =
                    SocialWindowGifContextMenuBinding.inflate(LayoutInflater.from(activity))
                window.contentView = windowBinding.root
                windowBinding.add.setOnClickListener {
                    // Dismissed first, so the popup closes even when the URL is null and nothing
                    // is added.
                    window.dismiss()
                    emojiUrl?.let { url ->
                        EmojiGifManager.createEmojiViewModel(activity, userType)
                        .addGif(listOf(url))
                    }
                }
                window.showAtLocation(icon, Gravity.BOTTOM, 0, 0)
            } else {
                R.string.social_gif_repeat.toastLong()
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    /**
     * Hides the progress view for this holder whatever show and progress say.
     */
    override fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.gone()
    }
}
