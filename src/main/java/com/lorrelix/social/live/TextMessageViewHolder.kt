/*
 * Binds one chat message into a text bubble. Text and safe-mode text types show the message
 * content in normal weight, with a safe icon when allowed. Any other type shows a bold
 * not-supported string with the icon hidden. After that, each setup call creates or resets a
 * copy-selection helper on the text view and picks selection colours by whether the message was
 * sent. Tapped links go to the router's web helper.
 */
package com.lorrelix.social.live

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.weibo.dialog.copy.CopyTextHelper
import com.dorbetia.weibo.dialog.copy.UrlClickListener
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IMMsgType

/**
 * supportSafe gates whether the safe icon can appear at all, even for safe messages; the activity
 * is asserted non-null before it is handed to the base class.
 */
class TextMessageViewHolder(
        activity: FragmentActivity?,
        private val supportSafe: Boolean,
        itemView: View) : BaseMessageViewHolder(activity!!, itemView) {
    private val mTextMessage: TextView
    private val mSafeIcon: ImageView
    private var selectTextHelper: CopyTextHelper? = null

    init {
        itemView.findViewById<View>(R.id.stub_text)
                .toVisible()
        val stub = itemView.findViewById<View>(R.id.stub_text)
        mTextMessage = stub.findViewById(R.id.text_message)
        mSafeIcon = stub.findViewById(R.id.safe_icon)
    }

    override fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        val type = IMMsgType.getType(message)
        if (IMMsgType.isText(type) || IMMsgType.isSafeModeText(type)) {
            // Creating a NORMAL typeface clears the bold style that a recycled holder may still
            // carry from an unsupported message.
            mTextMessage.setTypeface(Typeface.create(mTextMessage.typeface, Typeface.NORMAL))
            mTextMessage.text = message.content()
            mSafeIcon.visibility = if (supportSafe && IMMsgType.isSafeMessage(message)) View.VISIBLE else View.GONE
        } else {
            mTextMessage.setTypeface(mTextMessage.typeface, Typeface.BOLD)
            mTextMessage.setText(com.dorbetia.resource.R.string.social_not_support_message)
            mSafeIcon.toGone()
        }
        mTextMessage.requestLayout()
        // The helper is built once per holder and reset on every later bind, so selection state
        // from the previous message does not carry over.
        if (selectTextHelper == null) {
            selectTextHelper = CopyTextHelper(mTextMessage, Color.parseColor("#3322019F"))
        }else{
            selectTextHelper?.reset()
        }
        // isSend is set by the base class setup called above, so it reflects the current message.
        if (isSend) {
            selectTextHelper?.setSelectedColor(Color.parseColor("#3322019F"), Color.parseColor("#470CDE"))
        } else {
            selectTextHelper?.setSelectedColor(Color.parseColor("#33734EFF"), getColorGlobal(com.dorbetia.base.library.R.color.T_brand_1))
        }
        selectTextHelper?.setUrlMovementMethod(object : UrlClickListener{
            override fun onClickUrl(url: String) {
                RouterHolder.webHelper?.openWebActivity(itemView.context, url)
            }
        })
    }

    /**
     * Text bubbles never show progress, so the view is hidden whatever show and progress say.
     */
    override fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.toGone()
    }
}
