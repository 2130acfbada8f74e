/*
 * Binds what every chat message row shares: a date header, an avatar that opens a profile, and,
 * for sent messages, a send state area. setup stores the message and subscribes to the IM
 * send-status stream only for sent messages. It draws the current status at once, and later
 * emissions with a matching msgId redraw it. onStatusChanged sets the progress and retry icon,
 * then calls readStateChanged; subclasses can override each of these steps.
 */
package com.lorrelix.social.weibo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dorbetia.weibo.WeiboAccountInfoActivity
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.dorbetia.weibo.stat.WeiboReportSource
import com.bumptech.glide.Glide
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.SendStatus
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.LiveSensorsManager
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.sendStatus
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.utils.AppUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class WeiboBaseMessageViewHolder(activity: FragmentActivity, itemView: View) : WeiboMessageAdapter.BaseViewHolder(activity, itemView) {

    private val mDate: TextView = itemView.findViewById(R.id.date)
    private val mIcon: ImageView = itemView.findViewById(R.id.icon)
    private var mDirect: Direct? = null

    /**
     * These are nullable because a row layout may lack the send state area; such rows then skip
     * all status drawing.
     */
    private val sendMsgState: View? = itemView.findViewById(R.id.send_msg_state)
    private val progress: View? = sendMsgState?.findViewById(R.id.progress)
    private val progressCount: TextView? = progress?.findViewById(R.id.progress_count)
    private val errorIcon: ImageView? = sendMsgState?.findViewById(R.id.error_icon)
    private val readState: ImageView? = sendMsgState?.findViewById(R.id.read_state)

    init {
        mIcon.setOnClickListener {
            // Sent messages open mAccount's profile, and received ones open mUser's profile after
            // logging a profile entry from the message list. With neither set, the click does
            // nothing.
            if (mDirect == Direct.SEND && mAccount != null) {
                WeiboAccountInfoActivity.launch(it.context, mAccount?.accountId ?: "", true, WeiboReportSource.OTHER)
            } else if (mDirect == Direct.RECEIVE && mUser != null) {
                LiveSensorsManager.get().enterProfile(mUser!!.liveUid, "message_list")
                WeiboAccountInfoActivity.launch(it.context, mUser!!.liveUid, false, WeiboReportSource.OTHER)
            }
        }
    }

    /**
     * The status observer and the retry click read this, so both act on the message the row
     * currently shows.
     */
    private var setupMessage: IMMessage? = null

    override fun setup(message: IMMessage, account: WeiboAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        this.setupMessage = message
        this.mDirect = message.direct()
        val msgTime = message.msgTime()
        // Example: a message 12 minutes after mLast's time shows the date, and one 5 minutes after
        // hides it. With no mLast the gap is measured from 0, so the date shows.
        mDate.showGone(msgTime - (mLast?.msgTime() ?: 0L) > TimeUnit.MINUTES.toMillis(10))
        mDate.text = AppUtils.getMessageDateLabel(mActivity, msgTime)
        val iconUrl = if (mDirect == Direct.RECEIVE) user.icon else account.icon
        Glide.with(GlobalApp.getSApp()).load(iconUrl)
                .into(mIcon)

        val observeData = IM.get().sendStatus()
        if (message.direct() == Direct.SEND) {
            // Row holders are reused, so a holder rebound to a received message must drop its
            // observer, or it would keep redrawing status for that row.
            observeData.observe(mActivity, mSendStatus)
        } else {
            observeData.removeObserver(mSendStatus)
        }

        if (message.direct() == Direct.SEND) {
            onStatusChanged(message.sendStatus())
        }

        deleteReceiveSafeMessage(message)
    }

    open fun onStatusChanged(status: SendStatus) {
        sendMsgState?.run {
            when (status) {
                is SendStatus.SENDING -> {
                    errorIcon?.gone()
                    onProgress(progress, true, status.progress)
                }
                is SendStatus.FAILED -> {
                    onProgress(progress, false, 0)
                    errorIcon?.show()
                    errorIcon?.setOnClickListener { IM.get().sendMessage(setupMessage, true) }
                }
                else -> {
                    errorIcon?.gone()
                    onProgress(progress, false, 0)
                }
            }
            readStateChanged(status)
        }
    }

    open fun readStateChanged(status: SendStatus) {
        val isRead = status == SendStatus.READ
        val isSendSuccess = status == SendStatus.SUCCESS || status == SendStatus.DELIVERED
        // The read mark appears only for safe messages whose status is READ, SUCCESS or DELIVERED.
        // Selected means read; unselected means sent or delivered.
        if (IMMsgType.isSafeMessage(setupMessage) && (isRead || isSendSuccess)) {
            readState?.setImageResource(R.drawable.social_svg_message_read_selector)
            readState?.show()
            readState?.isSelected = isRead
        } else {
            readState?.gone()
        }
    }

    open fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.showGone(show)
        // Example: a progress of 45 shows as "45%". The count text is set even when the progress
        // view is hidden.
        progressCount?.text = String.format(Locale.ENGLISH, "%d%%", progress)
    }

    private val mSendStatus: Observer<IMMessage?> = Observer { imMessage ->
        val helloMessage = setupMessage
        if (imMessage != null && helloMessage != null && helloMessage.direct() == Direct.SEND) {
            // An empty msgId never matches, so emissions without an id cannot redraw unrelated
            // rows. The status is read from the bound message itself.
            if (imMessage.msgId().isNotEmpty() && imMessage.msgId() == helloMessage.msgId()) {
                onStatusChanged(helloMessage.sendStatus())
            }
        }
    }

    open fun deleteReceiveSafeMessage(msg: IMMessage?) {
        if (msg?.direct() == Direct.RECEIVE) {
            IM.get().deleteSafeMessage(msg)
        }
    }
}
