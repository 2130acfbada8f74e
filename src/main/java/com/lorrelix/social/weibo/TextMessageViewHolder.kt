/*
 * Binds plain and safe-mode text messages into a chat row, showing the content in normal weight
 * with an optional safe icon. Any other message type gets a bold placeholder string instead of an
 * exception.
 */
package com.lorrelix.social.weibo

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.base.ext.show

class TextMessageViewHolder(
        activity: FragmentActivity?,
        private val supportSafe: Boolean,
        itemView: View
) : WeiboBaseMessageViewHolder(activity!!, itemView) {
    private val mTextMessage: TextView
    private val mSafeIcon: ImageView

    init {
        itemView.findViewById<View>(R.id.stub_text).show()
        itemView.findViewById<View>(R.id.stub_text).apply {
            mTextMessage = findViewById(R.id.text_message)
            mSafeIcon = findViewById(R.id.safe_icon)
        }
    }

    override fun setup(message: IMMessage, account: WeiboAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        val type = IMMsgType.getType(message)
        if (IMMsgType.isText(type) || IMMsgType.isSafeModeText(type)) {
            // The typeface is reset to normal because a reused holder may still carry the bold
            // style from the unsupported-message branch.
            mTextMessage.setTypeface(Typeface.create(mTextMessage.typeface, Typeface.NORMAL))
            mTextMessage.text = message.content()
            // The icon shows only when the holder was built with supportSafe and the message
            // itself is a safe one.
            mSafeIcon.showGone(supportSafe && IMMsgType.isSafeMessage(message))
        } else {
            mTextMessage.setTypeface(mTextMessage.typeface, Typeface.BOLD)
            mTextMessage.setText(R.string.social_not_support_message)
            mSafeIcon.gone()
        }
        mTextMessage.requestLayout()
    }

    /**
     * Text rows show no progress, so the progress view passed in is simply hidden.
     */
    override fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.gone()
    }
}
