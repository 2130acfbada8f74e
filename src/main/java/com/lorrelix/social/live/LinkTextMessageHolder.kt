package com.lorrelix.social.live

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.live.span.DeepLinkSpan
import com.lorrelix.social.xjfad.R

/**
 * A text message with one link (see IM.createLinkMessage): the characters from link_start,
 * link_length long, are drawn in link_color and open link when tapped.
 */
class LinkTextMessageHolder(activity: FragmentActivity, itemView: View) : BaseMessageViewHolder(activity, itemView) {
    private val mTextMessage: TextView

    init {
        itemView.requireViewById<View>(R.id.stub_text).toVisible()
        // The inflated view takes the stub's id (inflatedId), so it is looked up again.
        val stub = itemView.requireViewById<View>(R.id.stub_text)
        mTextMessage = stub.requireViewById(R.id.text_message)
        stub.requireViewById<View>(R.id.safe_icon).toGone()
    }

    override fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        val text = message.content()
        val link = message.getStringAttr("link", "")
        val start = message.getIntAttr("link_start", 0)
        val end = start + message.getIntAttr("link_length", 0)
        val spannable = SpannableString(text)
        // A range outside the text, or no link, leaves the text plain.
        if (link.isNotEmpty() && start >= 0 && end > start && end <= text.length) {
            val color = try {
                Color.parseColor(message.getStringAttr("link_color", ""))
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IndexOutOfBoundsException) {
                null
            }
            spannable.setSpan(DeepLinkSpan(link, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mTextMessage.text = spannable
        mTextMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Text messages never show upload progress.
     */
    override fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.toGone()
    }
}
