/*
 * Base chat-bubble view holder that binds the parts shared by all message types: a time divider,
 * the avatar, and, for sent messages, a status area with progress, error and read indicators.
 * setup stores the message and its direction, then subscribes to the IM send-status LiveData.
 * Later status updates carrying the same message id redraw the status area through
 * onStatusChanged. A failed send can be resent after a confirm dialog and a server check run
 * through the chat activity's model.
 */
package com.lorrelix.social.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.MsgType
import com.lorrelix.social.im.SendStatus
import com.lorrelix.social.im.textContent
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.utils.AppUtils

import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BaseMessageViewHolder(private val activity: FragmentActivity, itemView: View) :
    MessageAdapter.BaseViewHolder(activity, itemView) {

    private val mDate: TextView = itemView.findViewById<TextView>(R.id.date)
    private val mIcon: ImageView = itemView.findViewById<ImageView>(R.id.icon)
    /**
     * May be null for layouts without a status area; every child view below is then null too, and
     * onStatusChanged does nothing.
     */
    private val sendMsgState = itemView.findViewById<View?>(R.id.send_msg_state)

    private val progress = sendMsgState?.findViewById<View>(R.id.progress)
    private val progressCount = progress?.findViewById<TextView>(R.id.progress_count)

    private val errorIcon = sendMsgState?.findViewById<ImageView>(R.id.error_icon)

    private val readState = sendMsgState?.findViewById<ImageView>(R.id.read_state)

    /**
     * Set in setup; while it is still null, avatar clicks match neither branch and open nothing.
     */
    private var mDirect: Direct? = null

    val isSend get() = mDirect == Direct.SEND

    init {
        // Sent messages open the own account's profile; received ones record the profile entry,
        // then open the peer's profile.
        mIcon.setOnClickListener {
            if (mDirect == Direct.SEND && mAccount != null) {
                SocialSDK.getSirdaxCallback()?.openLiveProfile(it.context, mAccount!!.liveUid)
            } else if (mDirect == Direct.RECEIVE && mUser != null) {
                LiveSensorsManager.get().enterProfile(mUser!!.uid, "message_list")
                SocialSDK.getSirdaxCallback()?.openLiveProfile(it.context, mUser!!.liveUid)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private var setupMessage : IMMessage? = null

    override fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {
        setupMessage = message
        mDirect = message.direct()
        val time = message.msgTime()
        mDate.visibility =
            if (time - (mLast?.msgTime() ?: 0L) > TimeUnit.MINUTES.toMillis(10))
                View.VISIBLE else View.GONE
        mDate.text = AppUtils.getMessageDateLabel(mActivity, time)
        // Received messages show the peer's icon, sent ones the account's icon.
        val accountIcon = if (mDirect == Direct.RECEIVE) user.icon else account.icon
        Glide.with(GlobalApp.sApp).load(accountIcon)
            .into(mIcon)
        // The same observer object is added or removed on each bind, so a recycled holder that now
        // shows a received message stops reacting to send updates.
        val live = IM.get().getSendStatusLiveData()
        if (message.direct() == Direct.SEND) {
            live.observe(mActivity, mSendStatus)
        } else {
            live.removeObserver(mSendStatus)
        }
        if(message.direct() == Direct.SEND) {
            onStatusChanged(message.sendStatus())
        }
        deleteReceiveSafeMessage(message)
    }

    /**
     * 删除接收到的安全消息
     */
    open fun deleteReceiveSafeMessage(msg: IMMessage?) {
        // Only received messages reach deleteSafeMessage, and this runs on every bind, including
        // rebinds of the same message.
        if(msg?.direct() == Direct.RECEIVE) {
            //接收到的安全消息，只读一次
            IM.get().deleteSafeMessage(msg)
        }
    }

    /**
     * Shows or hides the given view and writes the percentage, e.g. 37 becomes "37%"; the English
     * locale keeps the digits ASCII.
     */
    open fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
        progressCount?.text = String.format(Locale.ENGLISH, "%d%%", progress)
    }

    open fun onStatusChanged(status: SendStatus) {
        if (sendMsgState != null) {
            // Looked up on each call because the view is optional in the layout and may be null.
            val tvError = itemView.findViewById<TextView>(R.id.tv_error)
            when(status) {
                is SendStatus.SENDING -> {
                    errorIcon?.toGone()
                    // SENDING at 0 percent leaves an existing error text visible; any positive
                    // progress hides it.
                    if (status.progress != 0 && tvError != null) {
                        tvError.toGone()
                    }
                    onProgress(progress, true, status.progress)
                }

                is SendStatus.FAILED -> {
                    // On failure, progress is hidden and the error icon opens a resend dialog that
                    // resends whatever message is bound when confirm is pressed.
                    onProgress(progress, false, 0)
                    errorIcon?.toVisible()
                    errorIcon?.setOnClickListener {
                        // 消息重发
                        DorbetiaDialog.show(
                            it.context,
                            "",
                            getStringGlobal(com.dorbetia.resource.R.string.live2_message_resent_content),
                            0,
                            getStringGlobal(com.dorbetia.resource.R.string.social_confirm),
                            { dialog, _ ->
                                resentMessage(setupMessage)
                                dialog.dismiss()
                            },
                            getStringGlobal(com.dorbetia.resource.R.string.social_cancel),
                            { dialog, _ ->
                                dialog.dismiss()
                            },
                            false,
                            0,
                            0
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

                else -> {
                    // Any other status, such as success, delivered or read, clears the progress
                    // and error views.
                    errorIcon?.toGone()
                    tvError?.toGone()
                    onProgress(progress, false, 0)
                }
            }
            // The read indicator is updated for every status, after the progress and error views.
            readStateChanged(status)
        }
    }

    open fun readStateChanged(status: SendStatus) {
        //已读状态
        val isRead = status == SendStatus.READ
        //消息送达或发送成功
        val isDelivered = status == SendStatus.SUCCESS || status == SendStatus.DELIVERED
        // The read icon shows only for safe messages that are read, delivered or sent; its
        // selected state marks read, so a delivered message shows it unselected.
        if(IMMsgType.isSafeMessage(setupMessage)
            && (isRead || isDelivered)) {
            readState?.setImageResource(R.drawable.social_svg_message_read_selector)
            readState?.toVisible()
            readState?.isSelected = isRead
        } else {
            readState?.toGone()
        }
    }

    private fun resentMessage(msg: IMMessage?) {
        // Resending needs both a bound message and an IMChatActivity host; otherwise nothing
        // happens.
        msg ?: return
        if (activity is IMChatActivity) {
            // Shows sending at 0 percent right away, before the server check answers.
            onStatusChanged(SendStatus.SENDING(0))
            //重发之前提交给后台判断是否能够发送
            val text = if (msg.msgType() == MsgType.TEXT) msg.content() else ""
            val textInMsg = msg.textContent
            activity.model.canChat(text, textInMsg) {
                if (it.canChat) {
                    IM.sendMessage(msg, true)
                } else {
                    onStatusChanged(SendStatus.FAILED)
                    // An audit refusal stores the error on the message, saves it locally and
                    // redraws it as an audit message; any other refusal only shows the server
                    // text, if there is any.
                    if (AuditPunishUtil.isAudit(it.result)) {
                        it.saveError(msg)
                        activity.model.saveMessage(msg, true)
                        bindAuditMsg(msg)
                    } else {
                        val msg = it.msg
                        if (msg.isNotNullOrEmpty()) {
                            Toasty.showShort(msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws only when the emitted message has a non-empty id equal to the bound sent message's
     * id, and it then uses the bound message's own status rather than the emitted one's.
     */
    private val mSendStatus = Observer<IMMessage?> { message ->
        setupMessage?.let {
            if (message != null && it.direct() == Direct.SEND && message.msgId().isNotEmpty() && message.msgId() == it.msgId()) {
                onStatusChanged(it.sendStatus())
            }
        }
    }

}
