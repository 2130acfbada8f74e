/*
 * Shows one chat with the user mUserUid as a RecyclerView of IMMessage rows, oldest first.
 * Messages enter only through loadMore, which prepends older history pages, and insertLast, which
 * appends new ones. Both drop any message that IMMsgType does not count as a UI message. The view
 * type picks a send or received layout and a holder class by content. Each BaseViewHolder waits
 * until it has the message, the own WeiboAccountInfo and the peer's ImAccountInfo from
 * WeiboUserManager live data before its subclass setup draws the row.
 */
package com.lorrelix.social.weibo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.MessageListener
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.BaseActivity
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.log.AppLog

@SuppressLint("NotifyDataSetChanged")
class WeiboMessageAdapter(
        private val mActivity: WeiboChatActivity,
        val userType: UserType = mActivity.userType,
        private val mUserUid: String,
        private val supportSafe: Boolean
) : RecyclerView.Adapter<WeiboMessageAdapter.BaseViewHolder>() {

    /**
     * Backing list in display order; index 0 holds the oldest loaded message and serves as the
     * anchor for loading older history.
     */
    private val mEMMessages: MutableList<IMMessage> = ArrayList()

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mActivity)

    override fun getItemViewType(position: Int): Int {
        return IMMsgType.getType(mEMMessages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The layout depends only on direction, so a type that is neither send nor received has no
        // layout and throws.
        val layout = when {
            IMMsgType.isSend(viewType) -> {
                R.layout.social_item_im_send_message
            }
            IMMsgType.isReceived(viewType) -> {
                R.layout.social_item_im_received_message
            }
            else -> {
                throw IllegalStateException("can't find this type layout:$viewType")
            }
        }
        val itemView = mLayoutInflater.inflate(layout, parent, false)
        // The holder depends on content, and unknown content types fall back to the text holder.
        val holder: BaseViewHolder = when {
            IMMsgType.isText(viewType) || IMMsgType.isSafeModeText(viewType) -> {
                TextMessageViewHolder(mActivity, supportSafe, itemView)
            }
            IMMsgType.isImage(viewType) -> {
                ImageMessageViewHolder(mActivity, itemView)
            }
            IMMsgType.isVoice(viewType) -> {
                VoiceMessageViewHolder(mActivity, itemView)
            }
            IMMsgType.isSystemMessage(viewType) || IMMsgType.isOperationalMessage(viewType) -> {
                SystemMessageViewHolder(mActivity, itemView)
            }
            IMMsgType.isGif(viewType) -> {
                GifMessageViewHolder(mActivity, userType, itemView)
            }
            else -> {
                TextMessageViewHolder(mActivity, supportSafe, itemView)
            }
        }
        // Observation of the peer user starts as soon as the holder is created, before any bind.
        holder.attachUser(mUserUid)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Despite the local names, the item at position is passed as setup's message, position - 1
        // as its last and position + 1 as its next; out-of-range neighbours become null, e.g. last
        // at position 0.
        val last = if (checkRange(position)) mEMMessages[position] else null
        val current = if (checkRange(position - 1)) mEMMessages[position - 1] else null
        val next = if (checkRange(position + 1)) mEMMessages[position + 1] else null
        holder.setup(last, current, next)
    }

    override fun getItemCount(): Int {
        return mEMMessages.size
    }

    fun clean() {
        mEMMessages.clear()
        notifyDataSetChanged()
    }

    fun loadMore() {
        // With an empty list, null is passed as the anchor; otherwise the oldest shown message's
        // id is used, with a page size of 10.
        val startMsgId = if (mEMMessages.size <= 0) null else mEMMessages[0].msgId()
        IM.get().loadHistoryMsg(mUserUid, startMsgId, 10, object : MessageListener {
            override fun onMessage(message: List<IMMessage>) {
                if (message.isNotEmpty()) {
                    val msgs = filterNotSupportMessage(message)
                    if (msgs.isNotEmpty()) {
                        // Older messages go in front, and a range insert at 0 shifts the existing
                        // rows instead of rebinding them all.
                        mEMMessages.addAll(0, msgs)
                        notifyItemRangeInserted(0, msgs.size)
                    }
                }
            }
        })
    }

    fun insertLast(messages: List<IMMessage>?) : Boolean {
        if (messages != null) {
            val msgs = filterNotSupportMessage(messages)
            // Returns true only when at least one supported message was appended; null or fully
            // filtered input returns false.
            if (msgs.size > 0) {
                val start = mEMMessages.size
                mEMMessages.addAll(msgs)
                notifyItemRangeInserted(start, msgs.size)
                return true
            }
        }
        return false
    }

    fun insertLast(message: IMMessage): Boolean {
        val lastIndex = itemCount - 1
        val lastMessage = if (checkRange(lastIndex)) mEMMessages[lastIndex] else null
        // Compares by identity with the current last item, so passing the same instance twice adds
        // it once, while an equal but distinct object is still appended.
        return if (lastMessage !== message) {
            insertLast(listOf(message))
        } else {
            false
        }
    }

    private fun filterNotSupportMessage(messages: List<IMMessage>) : List<IMMessage> {
        val msgs: MutableList<IMMessage> = ArrayList()
        for (message in messages) {
            // 过滤掉不支持的消息
            if (IMMsgType.isUIMessage(message)) {
                msgs.add(message)
            }
        }
        return msgs
    }

    private fun checkRange(index: Int) : Boolean {
        // True for 0 through itemCount - 1; e.g. with 3 items, -1 and 3 are false while 2 is true.
        return index in 0 until itemCount
    }

    abstract class BaseViewHolder(activity: FragmentActivity, itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * mUser is the peer from the live data and mAccount is the own account read in attachUser;
         * both must be set before setup runs.
         */
        protected var mUser: ImAccountInfo? = null
        protected var mAccount: WeiboAccountInfo? = null
        private var mSetup = false
        protected var mLast: IMMessage? = null
        protected var mCurrent: IMMessage? = null
        protected var mNext: IMMessage? = null
        protected var mActivity: BaseActivity
        /**
         * Held as a field so that attachUser can remove and re-add this same observer instance.
         */
        private val mUserObserver: Observer<ImAccountInfo> = Observer { onUserChanged(it) }

        private fun onAccountChanged(account: WeiboAccountInfo?) {
            account?.let {
                mAccount = it
                onUserChanged()
            }
        }

        private fun onUserChanged(account: ImAccountInfo?) {
            account?.let {
                mUser = it
                onUserChanged()
            }
        }

        /**
         * After a setup has succeeded, later user updates only log, and the row is drawn again
         * only through setup(message, last, next).
         */
        private fun onUserChanged() {
            if (mUser != null && mAccount != null) {
                onAccountChanged(mAccount!!, mUser!!)
            }
            if (!mSetup) {
                setupInner()
            }
        }

        private fun setupInner() {
            // Reset first so that a call missing any of the three values leaves the holder marked
            // as not set up, and the next user update retries.
            mSetup = false
            if (mCurrent != null && mUser != null && mAccount != null) {
                setup(mCurrent!!, mAccount!!, mUser!!)
                mSetup = true
            }
        }

        fun attachUser(uid: String) {
            mAccount = WeiboAccountManager.getAccount()
            val liveData = WeiboUserManager.createLiveData(uid)
            // The observer is removed before it is observed again, so a repeat call leaves a
            // single registration tied to the activity's lifecycle.
            liveData.removeObserver(mUserObserver)
            liveData.observe(mActivity, mUserObserver)
            WeiboUserManager.searchUser(uid)
        }

        fun setup(message: IMMessage?, last: IMMessage?, next: IMMessage?) {
            mCurrent = message
            // FLAG_SECURE is set on the whole activity window, not just this row, and nothing in
            // this class clears it.
            if (IMMsgType.isSafeMessage(message)) {
                mActivity.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            // message must be non-null here, which onBindViewHolder meets by passing an in-range
            // item; each bind of a received message marks it read again.
            if (message!!.direct() == Direct.RECEIVE) {
                IM.get().markMessageAsRead(message)
            }
            mLast = last
            mNext = next
            setupInner()
        }

        protected open fun setup(message: IMMessage, account: WeiboAccountInfo, user: ImAccountInfo) {}

        protected fun onAccountChanged(my: WeiboAccountInfo, user: ImAccountInfo) {
            AppLog.d("account_changed", my.nickname + user.nickname)
        }

        init {
            // Throws ClassCastException unless the activity is a BaseActivity.
            mActivity = activity as BaseActivity
        }
    }

}
