/*
 * Backs a chat screen's RecyclerView with a list of IMMessage items and turns each into a
 * send-side or receive-side row. Messages enter in two ways: loadMore prepends pages fetched
 * before the first shown message, and insertLast appends or moves one message to the end. Both
 * drop anything IMMsgType.isUIMessage rejects. getItemViewType classifies each message, and
 * onCreateViewHolder picks the layout by direction and the holder class by content kind, then
 * subscribes the holder to the chat partner's user data. Binding hands each holder its message
 * plus both neighbours, and a holder draws only once the message, the partner and its own account
 * are all present.
 */
package com.lorrelix.social.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.dao.DataJavaModule
import com.lorrelix.social.PrivateMessageManager
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.MessageListener
import com.lorrelix.social.im.SendStatus
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.BaseActivity
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.im.IMUtil
import com.lorrelix.social.xjfad.utils.SpanUtil

/**
 * supportSafe goes only to text holders, and userType, which defaults to the activity's, reaches
 * only GIF holders. mUserUid is both the conversation key for loading and the uid whose user data
 * each holder observes.
 */
class MessageAdapter(private val mActivity: IMChatActivity,
                     val userType: UserType = mActivity.userType,
                     private val mUserUid: String,
                     private val supportSafe: Boolean) : RecyclerView.Adapter<MessageAdapter.BaseViewHolder>() {

    /**
     * The code returned here is what onCreateViewHolder decodes with IMMsgType's direction and
     * content predicates, so the two must agree.
     */
    override fun getItemViewType(position: Int): Int {
        val emMessage = mEMMessages[position]
        return IMMsgType.getType(emMessage)

    }

    /**
     * Backing list in display order: index 0 is the top row, and loadMore inserts before it.
     */
    private val mEMMessages: MutableList<IMMessage>
    private val mLayoutInflater: LayoutInflater


    init {
        mEMMessages = ArrayList<IMMessage>()
        mLayoutInflater = LayoutInflater.from(mActivity)
    }

    /**
     * A type that is neither send nor received throws before anything is inflated. Content kinds
     * that match no branch fall back to a text holder; for example, a send type that is not image,
     * voice, system, operational, GIF or link text gets TextMessageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val layoutId = if (IMMsgType.isSend(viewType)) {
            R.layout.social_item_im_send_message
        } else if (IMMsgType.isReceived(viewType)) {
            R.layout.social_item_im_received_message
        } else {
            throw IllegalStateException("can't find this type layout:$viewType")
        }

        val itemView = mLayoutInflater.inflate(layoutId, parent, false)

        val holder = if (IMMsgType.isText(viewType) || IMMsgType.isSafeModeText(viewType)) {
            TextMessageViewHolder(mActivity as FragmentActivity, supportSafe, itemView)
        } else if (IMMsgType.isImage(viewType)) {
            ImageMessageViewHolder(mActivity as FragmentActivity, itemView)
        } else if (IMMsgType.isVoice(viewType)) {
            VoiceMessageViewHolder(mActivity as FragmentActivity, itemView)
        } else if (IMMsgType.isSystemMessage(viewType) || IMMsgType.isOperationalMessage(viewType)) {
            SystemMessageViewHolder(mActivity as FragmentActivity, itemView)
        } else if (IMMsgType.isGif(viewType)) {
            GifMessageViewHolder(mActivity as FragmentActivity, userType, itemView)
        } else if (IMMsgType.isLinkText(viewType)) {
            LinkTextMessageHolder(mActivity as FragmentActivity, itemView)
        } else {
            TextMessageViewHolder(mActivity as FragmentActivity, supportSafe, itemView)
        }
        // The holder starts observing the partner's user data here, once per holder creation
        // rather than once per bind.
        holder.attachUser(mUserUid)
        return holder
    }

    /**
     * Neighbours outside the list are passed as null, so position 0 gets last = null and the final
     * position gets next = null.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setup(
            if (checkRange(position)) mEMMessages[position] else null,
            if (checkRange(position - 1)) mEMMessages[position - 1] else null,
            if (checkRange(position + 1)) mEMMessages[position + 1] else null
        )
    }

    /**
     * Exposure is reported when a row's view attaches, so it follows what scrolls on screen rather
     * than what gets bound.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun getItemCount(): Int {
        return mEMMessages.size
    }

    /**
     * Holds the per-row state shared by the message holders: own account, partner user, and the
     * current, previous and next messages. Content is drawn only through the protected
     * setup(message, account, user), which runs once message, partner and account are all known,
     * whichever of them arrives last.
     */
    abstract class BaseViewHolder(activity: FragmentActivity, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        protected var mAccount: ImAccountInfo? = null
        protected var mUser: ImAccountInfo? = null
        protected var mActivity: BaseActivity = activity as BaseActivity
        protected var mLast: IMMessage? = null

        /**
         * Kept as a single field so that attachUser can remove and re-add the same observer
         * instead of stacking duplicates on the LiveData.
         */
        private val mUserObserver = Observer<ImAccountInfo> { onUserChanged(it) }

        /**
         * Reads its own account once from DataJavaModule, then observes the partner LiveData under
         * the activity's lifecycle and calls searchUser for that uid.
         */
        fun attachUser(uid: String) {
            mAccount = DataJavaModule.getUserInfo().toImAccount()
            val liveData = LiveUserManager.createLiveData(uid)
            liveData.removeObserver(mUserObserver)
            liveData.observe(mActivity, mUserObserver)
            LiveUserManager.searchUser(uid)
        }

        private var mCurrent: IMMessage? = null
        private var mNext: IMMessage? = null
        private var mSetup = false
        /**
         * Stores the message first, so that a later user or account update can still draw it. A
         * safe message adds FLAG_SECURE to the activity window, which affects the whole screen,
         * not just this row. Only received messages go through markMessageAsRead.
         */
        fun setup(current: IMMessage?, last: IMMessage?, next: IMMessage?) {
            mCurrent = current
            if (IMMsgType.isSafeMessage(current)) {
                mActivity.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            if (current!!.direct() == Direct.RECEIVE) {
                IM.get().markMessageAsRead(current)
            }
            mLast = last
            mNext = next
            setupInner()
        }

        private fun onAccountChanged(new: ImAccountInfo?) {
            new?.let {
                mAccount = it
                onUserChanged()
            }
        }

        /**
         * Observer callback: null values are ignored, while a non-null user replaces mUser and
         * retries drawing.
         */
        private fun onUserChanged(new: ImAccountInfo?) {
            new?.let {
                mUser = it
                onUserChanged()
            }

        }

        /**
         * Draws again only if the last setupInner did not complete, so a user update that arrives
         * after a finished bind leaves the row as it is.
         */
        private fun onUserChanged() {
            mUser?.let { user ->
                mAccount?.let { account ->
                    onAccountChanged(account, user)
                }
            }
            if (!mSetup) {
                setupInner()
            }
        }

        /**
         * mSetup is cleared first and set only after setup(message, account, user) has run, so it
         * records whether the row was actually drawn. The error label is shown only for a sent
         * message whose send FAILED with an error type IM.isAuditMsg accepts. Every other case
         * hides the label, which also clears it on recycled views.
         */
        private fun setupInner() {
            mSetup = false
            mCurrent?.let {
                mUser?.let { user ->
                    mAccount?.let { account ->
                        setup(it, account, user)
                        mCurrent?.let { msg ->
                            if (msg.direct() == Direct.SEND && IM.isAuditMsg(msg.errorType()) && msg.sendStatus() == SendStatus.FAILED) {
                                itemView.findViewById<View>(R.id.tv_error)?.visibility = View.VISIBLE
                                bindAuditMsg(msg)
                            } else {
                                itemView.findViewById<View>(R.id.tv_error)?.visibility = View.GONE
                            }
                        }
                        mSetup = true
                    }
                }
            }
        }

        /**
         * The text always comes from IMUtil.getErrorContent. When IM.auditShowFeedback accepts the
         * error type, the text goes through SpanUtil.addReportSpan; otherwise it is set as plain
         * text.
         */
        fun bindAuditMsg(msg: IMMessage) {
            itemView.findViewById<TextView>(R.id.tv_error)?.let {
                val text = IMUtil.getErrorContent(msg)
                val errorType = msg.errorType()
                    if(IM.auditShowFeedback(errorType)) {
                        SpanUtil.addReportSpan(it,text)
                        it.visibility = View.VISIBLE;
                    } else {
                        it.text = text;
                    }

            }
        }

        /**
         * Subclass hook for drawing the row; the base version does nothing.
         */
        protected open fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {

        }

        private fun onAccountChanged(my: ImAccountInfo, user: ImAccountInfo) {
            L.d("account_changed") { "${my.nickname}${user.nickname}" }
        }

        fun onAttach() {
            mCurrent?.let {
                PrivateMessageManager.onMessageExposure(it)
            }
        }
    }

    /**
     * Empties the list and refreshes every row.
     */
    fun clean() {
        mEMMessages.clear()
        notifyDataSetChanged()
    }

    /**
     * Anchors the request on the first shown message's id, or null when the list is empty, and
     * asks for 10 messages. Kept messages go in at index 0, so existing rows shift down by that
     * count. An empty or fully filtered page changes nothing.
     */
    fun loadMore() {
        val startMsgId = if (mEMMessages.size <= 0) null else mEMMessages[0].msgId()
        IM.get().loadHistoryMsg(mUserUid, startMsgId, 10, object : MessageListener {
            override fun onMessage(message: List<IMMessage>) {
                if (message.isEmpty()) return
                filterNotSupportMessage(message).apply {
                    if (this.isNotEmpty()) {
                        mEMMessages.addAll(0, this)
                        notifyItemRangeInserted(0, this.size)
                    }
                }
            }

        })
    }

    /**
     * Appends the kept messages and notifies only the new range. For example, 5 existing rows plus
     * 2 kept messages notifies inserts at positions 5 and 6. Returns whether anything was added.
     */
    private fun insertLast(messages: List<IMMessage>?): Boolean {
        if (messages == null) return false
        messages.let { it ->
            val result = filterNotSupportMessage(it)
            if (result.isNotEmpty()) {
                val lastCurrentPosition = this.mEMMessages.size
                mEMMessages.addAll(result)
                notifyItemRangeInserted(lastCurrentPosition, result.size)
                return true
            }
        }
        return false
    }

    /**
     * Keeps one message at the end without duplicates, using IMMessage equality. If it is already
     * last, it is replaced in place and the method returns false. If it sits elsewhere, it is
     * removed and then appended. For example, with [a,b,c] and b: b is removed, lastPosition stays
     * 2 and is now out of range, so last is null and b is appended, giving [a,c,b]. A message not
     * in the list is simply appended.
     */
    fun insertLast(message: IMMessage): Boolean {
        val index = mEMMessages.indexOf(message)
        val lastPosition = itemCount - 1
        if (index >= 0) {
            if (lastPosition == index) {
                mEMMessages[lastPosition] = message
                notifyItemChanged(lastPosition)
            } else {
                mEMMessages.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        val last = if (checkRange(lastPosition)) mEMMessages[lastPosition] else null
        if (last != message) {
            return insertLast(listOf(message))
        }
        return false
    }

    /**
     * Returns a new mutable list holding only the messages IMMsgType.isUIMessage accepts, in their
     * original order.
     */
    private fun filterNotSupportMessage(messages: List<IMMessage>): MutableList<IMMessage> {
        return messages.filterTo(ArrayList(), { msg ->
            IMMsgType.isUIMessage(msg)
        })
    }

    private fun checkRange(pos: Int) = pos in 0 until mEMMessages.size
}
