/*
 * Drives a live room's chat list: a RecyclerView adapter keeps incoming socket messages in mList,
 * maps each message class to a view type and binds it through a family of inner view holders. New
 * messages arrive through add on the main thread. There they either replace the last row (runs of
 * entry or lottery-start rows), update an earlier gift row's combo, or get appended. Every change
 * is announced through runSafelyNotify or notifyItemChangeWithAnim. Holders look up senders in the
 * room's AccountDAO for avatar, name colour and tag icons. Images that are not yet cached load
 * asynchronously, and their callbacks call the update* methods to refresh the affected rows.
 */
package com.dorbetia.live.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.R
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.base.utils.fillUp
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.getColorCompat
import com.dorbetia.live.base.utils.getExclusionStrategyGson
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.socket.Announcement
import com.dorbetia.live.bean.socket.AudienceAction
import com.dorbetia.live.bean.socket.BaseEnter
import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.bean.socket.Emotion
import com.dorbetia.live.bean.socket.FollowMsg
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.bean.socket.NotLoginEnter
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ItemWebsocketMessageAnnouncementBinding
import com.dorbetia.live.databinding.ItemWebsocketMessageComment2Binding
import com.dorbetia.live.databinding.ItemWebsocketMessageContainerBinding
import com.dorbetia.live.databinding.ItemWebsocketMessageEmotion2Binding
import com.dorbetia.live.databinding.ItemWebsocketMessageEnterBinding
import com.dorbetia.live.databinding.ItemWebsocketMessageFollowBinding
import com.dorbetia.live.databinding.ItemWebsocketMessageGift3Binding
import com.dorbetia.live.databinding.ItemWebsocketMessageMillionEntry2Binding
import com.dorbetia.live.databinding.ItemWebsocketMessageMillionNotifyBinding
import com.dorbetia.live.databinding.ItemWebsocketMessageMillionReward2Binding
import com.dorbetia.live.databinding.ItemWebsocketMessageNoticeBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.room.entity.LotteryParticipationMsg
import com.dorbetia.live.room.entity.LotteryStartMsg
import com.dorbetia.live.share.ShareDialog
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.utils.AlignTopImageSpan
import com.dorbetia.live.utils.LotteryUtils
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.LinearGradientFontSpan
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.fans.FansLevelViewCreatePopupWin
import com.dorbetia.live.widget.dialog.fans.UserLevelViewCreatePopupWin
import com.dorbetia.live.widget.span.RoleImageSpan
import com.dorbetia.router.RouterHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * recyclerView is used for layout-state checks and posting notifications; itemMarginEnd is added
 * to each holder's end margin; isAnchor switches the merge rule for entry rows, the entry tip text
 * and the comment text size; preview shortens comment rows and disables their avatar click.
 */
class SocketMessageAdapterKt(
    val recyclerView: RecyclerView,
    private val context: Context,
    val roomId: Int,
    private val itemMarginEnd: Int,
    val isAnchor: Boolean = false,
    /**
     * 当前是否是观众连麦
     */
    val isAudienceLink: () -> Boolean,
    /**
     * 是否是预览房间
     */
    val preview: Boolean = false
) : RecyclerView.Adapter<SocketMessageAdapterKt.VH<BaseSocketData>>() {
    /**
     * Set back to false by cleanStaying together with the new-message counter.
     */
    @Volatile
    var isStaying = false

    /*
        是否处于用户主动滚动状态
     */
    @Volatile
    var isScrolling = false

    /**
     * Checked with isInitialized before use, so leaving it unset only skips the callback; the user
     * card dialog still opens.
     */
    lateinit var onAvatarClickListener: (String) -> Unit

    /**
     * Invoked by rows whose action uses the zvodpush scheme with host fansclub and path /fetch;
     * null makes those rows do nothing on click.
     */
    var onShowFansClubDialogListener: (() -> Unit)? = null

    /**
     * Receives the id query parameter of a redpacket action, which may be null when the parameter
     * is absent; ignored while not initialized.
     */
    lateinit var onShowRedpaperListener: (String?) -> Unit

    /**
     * Separate from recyclerView and only used to adjust itemAnimator.changeDuration; while null,
     * changes are notified without touching animation timing.
     */
    var rv: RecyclerView? = null

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; any message
     * class that is not matched there falls back to EMPTY and gets a blank EmptyVH.
     */
    companion object {
        const val EMPTY = 0
        const val ANNOUNCEMENT = 1
        const val COMMENT = 2
        const val GIFT = 4
        const val ENTER = 6
        const val FOLLOW = 7
        const val EMOTION = 8
        const val NOTICE = 9
        const val MILLION_ENTRY = 10
        /**
         * 开奖通知
         * */
        const val MILLION_LOTTERY_START = 11
        /**
         * 参与通知
         * */
        const val MILLION_NOTIFY = 12

        /**
         * 空 Item 的默认高度
         * */
        val EMPTY_DEFAULT_HEIGHT = dp2px(100f)

        private const val TAG = "SocketMessageAdapter"
    }

    /**
     * Comment, gift, emotion, entry, follow and car-entry rows share the container layout and each
     * holder inflates its own inner layout into containerBinding.layoutMessage; the lottery,
     * notice and announcement rows use their own layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<BaseSocketData> {
        val holder = when (viewType) {
            COMMENT -> {
                CommentVH(ItemWebsocketMessageContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GIFT -> {
                GiftVH(ItemWebsocketMessageContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            EMOTION -> {
                EmotionVH(ItemWebsocketMessageContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ENTER -> {
                EnterVH(ItemWebsocketMessageContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            FOLLOW -> {
                FollowVH(ItemWebsocketMessageContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            MILLION_ENTRY -> {
                MillionEntryVH(ItemWebsocketMessageContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            MILLION_LOTTERY_START -> {
                MillionRewardVH(ItemWebsocketMessageMillionReward2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            MILLION_NOTIFY -> {
                MillionNotifyVH(ItemWebsocketMessageMillionNotifyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ANNOUNCEMENT -> {
                AnnouncementVH(ItemWebsocketMessageAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            NOTICE -> {
                NoticeVH(ItemWebsocketMessageNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                //EMPTY
               EmptyVH(parent)
            }
        }
        // Unchecked cast: each holder expects a narrower message type, which holds because
        // getItemViewType pairs every view type with the message class that holder binds.
        return holder as VH<BaseSocketData>
    }

    /**
     * Releases the two popup renderers and the span image helper that tags() draws level, fans and
     * icon images from; call when the room screen goes away.
     */
    fun onDestroy() {
        fansLevelViewCreatePopupWin.clear()
        userLevelViewCreatePopupWin.clear()
        glideImageSpanHelper.clear()
    }

    /**
     * accountDAO is scoped to roomId and is the only source of sender nickname, avatar, role,
     * noble level and tag data used by every holder.
     */
    var giftDAO = GiftDAO()
    val accountDAO = AccountDAO.getInstance(roomId)
    var fansLevelViewCreatePopupWin = FansLevelViewCreatePopupWin(context)
    var userLevelViewCreatePopupWin = UserLevelViewCreatePopupWin(context)

    val glideImageSpanHelper = GlideImageHelper(context)

    /**
     * Empty until setRoomData runs; its myId decides which rows count as the viewer's own
     * (background, entry merging, garage target).
     */
    var roomDetail = RoomDetail()
    /**
     * Backing list for every row; each mutation below is followed by a matching notify call so the
     * RecyclerView never sees a stale count.
     */
    var mList: ArrayList<BaseSocketData> = ArrayList()
    /**
     * Read only when an EmptyVH is constructed, so a new value affects empty holders created
     * afterwards, not ones already on screen.
     */
    var emptyHeight = EMPTY_DEFAULT_HEIGHT

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Atomic so the counter can be bumped and reset without extra locking; addAndGetMessageCount
     * returns the running total.
     */
    private val newMessageCount = AtomicInteger()


    /**
     * True for an entry message (msgId one of EnterIds) from someone other than the viewer, unless
     * it carries a car while SysProperties.millionCarShowEntry is on; such rows are the ones add
     * overwrites in a run.
     */
    private fun isOtherEnter(item: BaseSocketData): Boolean =
        if (item is BaseEnter) {
            item.msgId in EnterIds && item.accountId != roomDetail.myId
                    && (item.car == null || !SysProperties.millionCarShowEntry.get())
        } else {
            false
        }

    /**
     * Entry message with a car whose id is positive; two of these in a row collapse into one row
     * in add.
     */
    private fun isMillionEnter(item: BaseSocketData): Boolean =
        if (item is BaseEnter) {
            (item.msgId in EnterIds) && item.car != null && item.car!!.id > 0
        } else {
            false
        }

    /**
     * Any LotteryStartMsg; consecutive ones collapse so only the newest start notice stays
     * visible.
     */
    private fun isStart(item: BaseSocketData): Boolean =
        if (item is LotteryStartMsg) {
            true
        } else {
            false
        }

    // 评论消息不合并
    private fun isComment(item: BaseSocketData): Boolean =
        false

    /**
     * Branches are tried in order and the first match wins, so a car entry following a car entry
     * is replaced with animation even for the anchor, and only the remaining cases reach the
     * gift-combo scan or a plain append.
     */
    fun add(item: BaseSocketData) {
        assertMainThread()
        val last = mList.lastOrNull()
        // Overwrites the last row in place and animates the change instead of inserting, so a
        // burst of car entries shows as one updating row.
        if (last != null && isMillionEnter(item) && isMillionEnter(last)) {
            mList[mList.size - 1] = item
            notifyItemChangeWithAnim(mList.size - 1, anim = true)
        } else if (last != null && isComment(item) && isComment(last)) {
            mList[mList.size - 1] = item
            notifyItemChangeWithAnim(mList.size - 1, anim = true)
        } else if (last != null && isStart(item) && isStart(last)) {
            mList[mList.size - 1] = item
            notifyItemChangeWithAnim(mList.size - 1, anim = true)
        } else if (last != null && isOtherEnter(last) && !isAnchor) {
            val duration = if (isOtherEnter(item)) 200L else 300L
            //连续多个进房时，覆盖最后一条
            mList[mList.size - 1] = item
            notifyItemChangeWithAnim(mList.size - 1, anim = true, duration = duration)
        } else {
            // Clears any duration left by an earlier animated change so inserts and combo updates
            // below do not animate.
            rv?.itemAnimator?.changeDuration = 0
            //有礼物，看需要更新combo不
            if (item is GiftMsg) {
                // Searches backwards over at most the last 100 rows: with 150 rows, indices 149
                // down to 50 are checked; with an empty list the range is -1 downTo 0 and nothing
                // runs.
                val size = mList.size - 1
                // 礼物只比较前100条
                val min = max(0, mList.size - 100)
                for (i in size downTo min) {
                    val data = mList[i]
                    if (data is GiftMsg) {
                        // 礼物combo一样
                        if (data.comboId == (item as GiftMsg).comboId
                            && data.comboId > 0
                            && item.comboId > 0
                        ) {
                            // combo要大
                            if ((item as GiftMsg).combo > data.combo) {
                                mList[i] = item
                                notifyItemChangeWithAnim(i)
                            }
                            // Returns whether or not the row was updated, so a matching combo
                            // never adds a new row.
                            return
                        }
                    }
                    if (i == min) {
                        break
                    }
                }
            }
            // Fallback: append at the end and announce the insert at the new last index.
            mList.add(item)
            runSafelyNotify {
                notifyItemInserted(mList.size - 1)
            }
        }
    }

    /**
     * Refreshes every row whose sender is in accountIds, for example after that account's data in
     * accountDAO changed; cost grows with rows times ids.
     */
    fun updateAccounts(accountIds: List<String>) {
        mList.forEachIndexed { index, baseSocketData ->
            if (accountIds.contains(baseSocketData.accountId)) {
                notifyItemChangeWithAnim(index)
            }
        }
    }

    fun updateAccount(id: String) {
        updateAccounts(listOf(id))
    }

    /**
     * Rewrites fansName on the shared FansLevel objects in accountDAO. A row is skipped only when
     * its account already had this name before any change; once an account's name is rewritten,
     * its id goes into changedIds, so every later row from that account is refreshed too.
     */
    fun updateFansClubName(fansName: String) {
        val changedIds = HashSet<String>()
        mList.forEachIndexed { index, baseSocketData ->
            val fansLevel = accountDAO.get(baseSocketData.accountId)?.fansLevel ?: return@forEachIndexed
            if (fansLevel.fansName == fansName && !changedIds.contains(baseSocketData.accountId)) {
                return@forEachIndexed
            }
            fansLevel.fansName = fansName
            changedIds.add(baseSocketData.accountId)
            notifyItemChangeWithAnim(index)
        }
    }

    /**
     * Called when a fans-level bitmap finishes rendering; rows whose account level equals the
     * given one (FansLevel equality) are rebound so tags() can pick up the new bitmap.
     */
    internal fun updateFansLevelSpan(fansLevel: FansLevel) {
        mList.forEachIndexed { index, baseSocketData ->
            val targetFansLevel = accountDAO.get(baseSocketData.accountId)?.fansLevel ?: return@forEachIndexed
            if (targetFansLevel == fansLevel) {
                notifyItemChangeWithAnim(index)
            }
        }
    }

    /**
     * Called when a user-level bitmap is ready; rows are rebound when their account's level number
     * matches, even if the AccountLevel object itself differs, which is only logged.
     */
    internal fun updateAccountLevelSpan(accountLevel: AccountLevel) {
        mList.forEachIndexed { index, baseSocketData ->
            val account = accountDAO.get(baseSocketData.accountId)
            val oldLevel = account?.accountLevel
            if (account == null
                || oldLevel == null
                || oldLevel.level != accountLevel.level
            ) {
                return@forEachIndexed
            }
            val oldAccountLevel = account.accountLevel
            if (oldAccountLevel != null && oldAccountLevel != accountLevel) {
                LogManager.d(TAG, "updateAccountLevelSpan ${account.accountId}, ${account.accountLevel?.level}")
            }
            notifyItemChangeWithAnim(index)
        }
    }

    /**
     * Matches the raw icon url stored on the account, not the versioned url passed to the image
     * helper, so callers must pass icon.url.
     */
    internal fun updateAccountIcons(url: String) {
        mList.forEachIndexed { index: Int, baseSocketData: BaseSocketData ->
            val account = accountDAO.get(baseSocketData.accountId) ?: return@forEachIndexed
            val urls = account.icons?.map { it.url } ?: return@forEachIndexed
            if (urls.contains(url)) {
                notifyItemChangeWithAnim(index)
            }
        }
    }

    /**
     * Stores the room detail that own-message checks depend on and appends the room announcement
     * as a row; call it before messages that rely on myId are bound.
     */
    fun setRoomData(roomDetail: RoomDetail, announcement: String) {
        this.roomDetail = roomDetail
        mList.add(Announcement(announcement))
        runSafelyNotify {
            notifyItemInserted(mList.size - 1)
        }
    }

    /**
     * Appends the film-start tip as an announcement row, for the anchor of a film room.
     */
    fun addFilmStartTip() {
        // Uses the shared Announcement row type, so it renders through AnnouncementVH like the
        // room announcement.
        mList.add(Announcement(getString(com.dorbetia.resource.R.string.live2_film_start_tips)))
        runSafelyNotify {
            notifyItemInserted(mList.size - 1)
        }
    }

    /**
     * Increments the unread counter atomically and returns the new total, e.g. 1, 2, 3 for three
     * calls after cleanStaying.
     */
    fun addAndGetMessageCount(): Int {
        return newMessageCount.addAndGet(1)
    }

    fun cleanStaying() {
        newMessageCount.set(0)
        isStaying = false
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside mList.
     */
    fun getItem(position: Int): BaseSocketData = mList[position]

    private fun getAccount(accountId: String): AccountItem? {
        return accountDAO.get(accountId)
    }

    /**
     * Full rebind after clearing; the notify may be posted if a layout pass is running.
     */
    fun clearMessage() {
        mList.clear()
        runSafelyNotify {
            notifyDataSetChanged()
        }
    }

    /**
     * Notifying while RecyclerView computes layout throws, so in that case the action is posted to
     * run after the pass; otherwise it runs immediately. Exceptions in either path are printed
     * and, when SaLog.canLog, tracked rather than rethrown.
     */
    private fun runSafelyNotify(action: () -> Unit) {
        // Records that a deferral happened before posting.
        if (recyclerView.isComputingLayout) {
            if (SaLog.canLog) {
                SaUtils.track(SaPage.RunSafelyNotify, SaData().apply {
                    putString(SaCol.STATUS_STRING, "isComputingLayout=true")
                })
            }
            // The posted action runs later, so mList may have changed by then; it still uses the
            // index captured in its lambda when it executes.
            recyclerView.post {
                try {
                    action()
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (SaLog.canLog) {
                        SaUtils.track(SaPage.RunSafelyNotify, SaData().apply {
                            putString(SaCol.STATUS_STRING, "post")
                            putString(SaCol.ERROR_MESSAGE, e.saFailReason())
                        })
                    }
                }
            }
        } else {
            // Only reports a call made off the main thread; the action still runs on the calling
            // thread.
            if (SaLog.canLog && Looper.myLooper() != Looper.getMainLooper()) {
                SaUtils.track(SaPage.RunSafelyNotify, SaData().apply {
                    putString(SaCol.STATUS_STRING, "-")
                    putString(SaCol.ERROR_MESSAGE, "Looper.myLooper() != Looper.getMainLooper()")
                })
            }
            try {
                action()
            } catch (e: Throwable) {
                e.printStackTrace()
                if (SaLog.canLog) {
                    SaUtils.track(SaPage.RunSafelyNotify, SaData().apply {
                        putString(SaCol.STATUS_STRING, "-")
                        putString(SaCol.ERROR_MESSAGE, e.saFailReason())
                    })
                }
            }
        }
    }

    /**
     * Catches everything a bind can throw (such as a bad colour string passed to Color.parseColor)
     * and reports it, so one malformed message leaves a partly bound row instead of crashing the
     * list.
     */
    override fun onBindViewHolder(vh: VH<BaseSocketData>, position: Int) {
        try {
            val data = getItem(position)
            // data is assigned before binding so click handlers and the posted gradient check read
            // the current message.
            vh.data = data
            vh.onBindView(data)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorSaUtils.saException(SaPage.LiveDetailException, javaClass.simpleName, "onBindViewHolder", e)
        }
    }

    /**
     * Official comments render as notices; entries with a non-zero car id use the car-entry
     * layout; anything unrecognised becomes an EMPTY spacer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Comment -> if (item.isOfficial) NOTICE else COMMENT
            is GiftMsg -> GIFT
            is BaseEnter -> {
                if (item.car != null && item.car!!.id != 0) {
                    MILLION_ENTRY
                } else {
                    ENTER
                }
            }
            is FollowMsg -> FOLLOW
            is Announcement -> ANNOUNCEMENT
            is Emotion -> EMOTION
            is LotteryStartMsg -> MILLION_LOTTERY_START
            is LotteryParticipationMsg -> MILLION_NOTIFY
            else -> EMPTY
        }
    }

    /**
     * Roles 1, 2 and 8 get the shared bubble; any other role yields 0, and
     * setBackgroundResource(0) removes the background.
     */
    private fun getRoleBackgrounRes(role: Int): Int {
        return when (role) {
            1, 2, 8 -> R.drawable.shape_socket_bg_other
            else -> 0
        }
    }

    /**
     * changeDuration stays on the animator after this call until the next one sets it; add resets
     * it to 0 before inserts.
     */
    private fun notifyItemChangeWithAnim(position: Int, anim: Boolean = false, duration: Long = 200L) {
        val animator = rv?.itemAnimator
        animator?.changeDuration = if (anim) duration else 0L
        runSafelyNotify {
            notifyItemChanged(position)
        }
    }

    /**
     * A bare View used as a spacer whose minimum height is emptyHeight at creation time.
     */
    private inner class EmptyVH(parent: ViewGroup) : VH<BaseSocketData>(View(parent.context)) {
        init {
            itemView.minimumHeight = emptyHeight
        }
    }

    /**
     * data holds the message last bound; lp is the item's margin params when the inflated root has
     * them, otherwise null.
     */
    open inner class VH<T : BaseSocketData>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var data: T? = null
        var lp: ViewGroup.MarginLayoutParams? = null

        init {
            if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
            }
            // Adds itemMarginEnd once per holder at creation; BaseUserActionVH later assigns
            // itemMarginEnd outright on each bind.
            lp?.also {
                it.marginEnd = it.marginEnd + itemMarginEnd
            }
            debugLongClick(itemView, this) { data }
        }

        /**
         * Every subclass calls this first so data is set; the dev flag tints rows to make message
         * bounds visible.
         */
        open fun onBindView(data: T) {
            this.data = data
            if (DevConstants.containsDevFlag("roomMessageColor")) {
                itemView.setBackgroundColor(
                    Color.parseColor("#D6D5B7")
                )
            }
        }
    }

    /**
     * Adds sender rendering: avatar click and long click, name colour by role, and the row of tag
     * icons before the message.
     */
    open inner class VhWithName<T : BaseSocketData>(
        itemView: View,
        tag: String = ""
    ) : VH<T>(itemView) {
        init {
            // Only layouts that contain iv_avatar get these listeners; the lookup returns null
            // otherwise.
            itemView.findViewById<ImageView>(R.id.iv_avatar)?.apply {
                setOnClickListener {
                    onAvatarClick(this)
                }
                setOnLongClickListener {
                    onAvatarLongClick(this)
                }
            }
            // Anchors see larger message text in layouts that have tv_message.
            if (isAnchor) {
                itemView.findViewById<TextView>(R.id.tv_message)?.apply {
                    textSize = 15f
                }
            }
        }

        protected var extra = if (BuildConfigUtils.isMaiJingxing()) getString(R.string.live_debug_extra) else ""

        /**
         * Sets the role colour first, then the text; not-logged-in entries use the name carried in
         * the message because they have no account. Both branches return 0.
         */
        protected fun loadName(tvName: TextView, item: BaseSocketData): Int {
            setNameTextColor(item.accountId)
            if (item is NotLoginEnter) {
                tvName.text = item.name
                return 0
            } else {
                val name = String.format("%s", getName(item))
                tvName.text = SpannableStringBuilder(name)
                return 0
            }
        }

        /**
         * Direction is set from GlobalDirectionUtil on both text and layout so tag spans line up
         * in right-to-left locales. Returns the tag count from tags(), which the entry holders use
         * to choose bottom padding.
         */
        protected fun loadTag(tvTags: TextView, layoutMessage: View?, item: BaseSocketData): Int {
            tvTags.textDirection = GlobalDirectionUtil.queryLayoutDirection()
            tvTags.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()

            val spannable = SpannableStringBuilder()
            val tags = tags(tvTags, item.accountId, spannable)
            tvTags.text = spannable
            tvTags.visibility = if (tags > 0) View.VISIBLE else View.GONE
            // Keeps the message bubble at least as wide as the tag row so the tags never overhang
            // it; GiftVH passes null to skip this.
            if (layoutMessage != null && tvTags.visibility == View.VISIBLE) {
                layoutMessage.minimumWidth = tagWidth(tvTags, spannable)
            }
            return tags
        }

        /**
         * Builds up to four tag images in a fixed order: certification, important role, user
         * level, fans level, then room icons. iconCount counts both drawn spans and images still
         * loading, so a pending image reserves its slot; each span is offset by tag_margin times
         * its position.
         */
        private fun tags(tvTags: TextView, accountId: String, spannable: SpannableStringBuilder): Int {
            val iconCount = Ref.IntRef()
            val account = getAccount(accountId)
            val layoutDirector = GlobalDirectionUtil.queryLayoutDirection()
            if (account != null) {
                val iconSize = dp2px(13)
                val spanStart = Ref.IntRef()
                // Each span covers one appended space; spanStart moves to the new end so the next
                // span starts after it. Bumping iconCount here also bumps the offset for the next
                // span.
                val insertImageSpan: (ImageSpan) -> Unit = { imageSpan ->
                    spannable.append(" ")
                    spannable.setSpan(imageSpan, spanStart.element, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStart.element = spannable.length
                    iconCount.element++
                }
                //认证
                account.officialCertification?.also {
                    // A cached bitmap is drawn immediately at iconSize square; otherwise the slot
                    // is counted, the url is loaded, and tagLoadCallback refreshes this account's
                    // rows once it arrives.
                    val url = QiniuUtils.getVersionUrl(it.icon, QiniuUtils.WIDTH_100_NO_WEBP)
                    glideImageSpanHelper.get(url)?.let { bitmap ->
                        val drawable = BitmapDrawable(context.resources, bitmap)
                        drawable.setBounds(0, 0, iconSize, iconSize)
                        val imageSpan = AlignTopImageSpan(drawable, tag_margin * iconCount.element, layoutDirector)
                        insertImageSpan(imageSpan)
                    } ?: run {
                        iconCount.element++
                        glideImageSpanHelper.load(url, tagLoadCallback(accountId))
                    }
                }
                //重要角色
                if (account.isImportantRole()) {
                    // Role badges are built synchronously by RoleImageSpan and need no load
                    // callback.
                    val imageSpan = RoleImageSpan.create(
                        account.role,
                        iconSize,
                        tag_margin * iconCount.element,
                        layoutDirector
                    )
                    insertImageSpan(imageSpan)
                }
                // Stops once four tags are reserved; the same limit is rechecked after each later
                // group.
                if (iconCount.element >= 4) {
                    return iconCount.element
                }
                // 用户等级
                account.fortuneLevel?.also { fortuneLevel ->
                    account.accountLevel?.also { accountLevel ->
                        userLevelViewCreatePopupWin.getUserLevelBitmap(
                            accountLevel,
                            fortuneLevel
                        )?.also {
                            val drawable = BitmapDrawable(itemView.context.resources, it)
                            drawable.setBounds(
                                0,
                                0,
                                (iconSize / it.height.toFloat() * it.width).toInt(),
                                iconSize
                            )
                            val imageSpan =
                                AlignTopImageSpan(drawable, tag_margin * iconCount.element, layoutDirector)
                            insertImageSpan(imageSpan)
                        } ?: run {
                            // Before the bitmap exists, an empty ColorDrawable of the expected
                            // size holds the place so the layout does not jump later; with
                            // iconSize 26 px its width is 26 / 52 * 128 = 64 px.
                            val drawable = ColorDrawable()
                            drawable.setBounds(0, 0, (iconSize / 52f * 128).toInt(), iconSize)
                            val imageSpan =
                                AlignTopImageSpan(drawable, tag_margin * iconCount.element, layoutDirector)
                            insertImageSpan(imageSpan)
                            // Asks the popup renderer to draw the level view; userLevelCallback
                            // then calls updateAccountLevelSpan to rebind matching rows.
                            userLevelViewCreatePopupWin.show(accountLevel, fortuneLevel, userLevelCallback())
                        }
                    }
                }
                if (iconCount.element >= 4) {
                    return iconCount.element
                }
                // 粉丝团等级
                account.fansLevel?.also {
                    // Same pattern for fans level: the cached bitmap if present, otherwise a
                    // placeholder of width iconSize / 13 * 50 (100 px at iconSize 26) and a render
                    // request answered through fansLevelCallback.
                    fansLevelViewCreatePopupWin.getFansLevelBitmap(it)?.also {
                        val imageSpan =
                            AlignTopImageSpan(itemView.context, it, tag_margin * iconCount.element, layoutDirector)
                        insertImageSpan(imageSpan)
                    } ?: run {
                        val drawable = ColorDrawable()
                        drawable.setBounds(0, 0, (iconSize / 13f * 50).toInt(), iconSize)
                        val imageSpan =
                            AlignTopImageSpan(drawable, tag_margin * iconCount.element, layoutDirector)
                        insertImageSpan(imageSpan)
                        fansLevelViewCreatePopupWin.show(it, fansLevelCallback())
                    }
                }
                if (iconCount.element >= 4) {
                    return iconCount.element
                }
                account.icons?.also { icons ->
                    val count = icons.size
                    // Takes only as many room icons as slots remain: with three tags already
                    // reserved and five icons, subList(0, 1) keeps just the first icon.
                    val targetIcons = when {
                        count > 4 - iconCount.element -> icons.subList(0, 4 - iconCount.element)
                        count > 4 -> icons.subList(0, 4)
                        else -> icons
                    }
                    targetIcons.forEachIndexed { _, icon ->
                        val url = QiniuUtils.getVersionUrl(icon.url, QiniuUtils.WIDTH_200)
                        // Cached icons are scaled to iconSize height; a bitmap without valid
                        // dimensions falls back to width iconSize / 13 * 35. An uncached icon
                        // reserves its slot and triggers a load whose callback rebinds rows
                        // carrying that icon.
                        glideImageSpanHelper.get(url)?.also { bitmap ->
                            val width =
                                if (bitmap.width > 0 && bitmap.height > 0) iconSize.toFloat() / bitmap.height * bitmap.width else iconSize / 13f * 35
                            val drawable = BitmapDrawable(context.resources, bitmap)
                            drawable.setBounds(0, 0, width.toInt(), iconSize)
                            val imageSpan =
                                AlignTopImageSpan(drawable, tag_margin * iconCount.element, layoutDirector)
                            insertImageSpan(imageSpan)
                        } ?: run {
                            iconCount.element++
                            glideImageSpanHelper.load(url, iconLoadCallback(icon))
                        }
                    }
                }
            }
            // Counts loading images too, so loadTag can show the tag row even when none of its
            // spans is drawn yet.
            return iconCount.element
        }

        /**
         * A fresh callback per request; when the image is ready, every row from that account is
         * rebound and tags() finds it in the cache.
         */
        private fun tagLoadCallback(accountId: String) =
            object : GlideImageHelper.Callback() {
                override fun onResourceReady(resource: Bitmap, url: String) {
                    updateAccount(accountId)
                }
            }

        private fun userLevelCallback() = object : UserLevelViewCreatePopupWin.Callback {
            override fun onBitmapCreated(accountView: AccountLevel, bitmap: Bitmap) {
                updateAccountLevelSpan(accountView)
            }
        }

        private fun fansLevelCallback() =
            object : FansLevelViewCreatePopupWin.Callback {
                override fun onBitmapCreated(fansLevel: FansLevel, bitmap: Bitmap) {
                    updateFansLevelSpan(fansLevel)
                }
            }

        private fun iconLoadCallback(icon: RoomIcon) =
            object : GlideImageHelper.Callback() {
                override fun onResourceReady(resource: Bitmap, url: String) {
                    updateAccountIcons(icon.url)
                }
            }


        /**
         * Estimates the tag row's width as the sum of span drawable widths, plus the measured
         * width of the fillUp string built for spans.size - 1, plus the view's horizontal padding;
         * with no spans the result is 0.
         */
        private fun tagWidth(tvTags: TextView, spannable: Spanned): Int {
            val spans = spannable.getSpans(0, spannable.length, ImageSpan::class.java)
            if (spans.isNotEmpty()) {
                var size = 0
                spans.forEach {
                    size += it.drawable?.bounds?.let { rect ->
                        if (it != null) {
                            rect.width()
                        } else {
                            0
                        }
                    } ?: 0
                }
                size += if (spans.size > 1) tvTags.paint.measureText("".fillUp(' ', spans.size - 1)).toInt() else 0
                return size + tvTags.paddingStart + tvTags.paddingEnd
            }
            return 0
        }

        /**
         * Does nothing when the sender is not in accountDAO, so no avatar is loaded for an unknown
         * sender.
         */
        protected fun loadAvatar(imageView: BZAvatarView, accountId: String) {
            val account = getAccount(accountId)
            if (account != null) {
                imageView.load(account.icon, account.headCardIcon, account.headdress)
            }
        }

        /**
         * Falls back to an empty string when the account is unknown, so the name field can be
         * blank.
         */
        protected fun getName(item: BaseSocketData): String {
            return if (item is NotLoginEnter) {
                item.name
            } else {
                getAccount(item.accountId)?.nickname ?: ""
            }
        }

        /**
         * Requires data to be bound; the external listener runs first, then a user card dialog for
         * the sender opens in this room.
         */
        protected open fun onAvatarClick(v: View) {
            if (v.context != null && data != null) {
                if (this@SocketMessageAdapterKt::onAvatarClickListener.isInitialized) {
                    onAvatarClickListener(data!!.accountId)
                }
                val userCardDialog = UserCardDialog(
                    v.context,
                    data!!.accountId,
                    roomId,
                    from = "comment_head"
                )
                userCardDialog.show()
            }
        }

        /**
         * Under the BuildConfigUtils check, shows the bound message as pretty-printed JSON and
         * consumes the long click; otherwise returns false so other long-click handling can
         * proceed.
         */
        private fun onAvatarLongClick(v: View): Boolean {
            if (BuildConfigUtils.isMaiJingxing()) {
                val item = getItem(adapterPosition)
                MaterialDialog
                    .Builder(v.context)
                    .content(getExclusionStrategyGson().toJson(item).prettyJson())
                    .show()
                return true
            }
            return false
        }

        /**
         * Maps roles 2, 8 and 1 to badge drawables; any other role gets a transparent drawable.
         */
        protected fun getRoleImageResource(role: Int): Int {
            return when (role) {
                2 -> R.drawable.ic_live_room_role_streamer
                8 -> R.drawable.ic_live_room_role_platform_manager
                1 -> R.drawable.ic_live_room_role_manager
                else -> R.drawable.md_transparent
            }
        }

        /**
         * Shows the role badge and returns true only for accounts whose isImportantRole() is true;
         * otherwise hides the view and returns false.
         */
        protected fun resolveRoleFlagView(accountId: String, ivRole: ImageView): Boolean {
            val account = getAccount(accountId)
            return if (account != null && account.isImportantRole()) {
                // 显示角色信息
                ivRole.setImageResource(getRoleImageResource(account.role))
                ivRole.visibility = View.VISIBLE
                true
            } else {
                // 隐藏角色信息
                ivRole.visibility = View.GONE
                false
            }
        }

        /**
         * 根据角色修改用户名颜色
         */
        private fun setNameTextColor(accountId: String) {
            // tv_name is required by every layout that reaches here (the !! throws otherwise),
            // while tv_colon is optional; unknown senders get the default username colour.
            val account = getAccount(accountId)
            if (account != null) {
                itemView.findViewById<TextView>(R.id.tv_name)!!.setTextColor(getRoleTextColor(account.role))
                itemView.findViewById<TextView?>(R.id.tv_colon)?.also {
                    it.setTextColor(getRoleTextColor(account.role))
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_name)!!.setTextColor(
                    getColor(R.color.web_socket_message_username)
                )
                itemView.findViewById<TextView?>(R.id.tv_colon)?.also {
                    it.setTextColor(getColor(R.color.web_socket_message_username))
                }
            }
        }

        /**
         * Roles 1 and 8 use fixed colours, role 2 the brand colour, and everything else the
         * default username colour.
         */
        private fun getRoleTextColor(role: Int): Int {
            return when (role) {
                1 -> Color.parseColor("#FFFF7281")
                8 -> Color.parseColor("#FFFFD07A")
                2 -> getColorCompat(R.color.T_brand_2)
                else -> getColor(R.color.web_socket_message_username)
            }
        }
    }

    /**
     * Shared binding for entry and follow rows: tip text, avatar, name, tags and padding.
     * Subclasses must assign tvMessage and tvName in their init blocks, before any bind, or the
     * lateinit access throws.
     */
    private open inner class BaseUserActionVH<T : AudienceAction>(
        val containerBinding: ItemWebsocketMessageContainerBinding
    ) : VhWithName<T>(containerBinding.root) {

        protected lateinit var tvMessage: TextView
        protected lateinit var tvName: TextView

        override fun onBindView(item: T) {
            // The same object viewed as BaseSocketData, needed by loadName and loadTag, which take
            // the base type.
            val data = item as BaseSocketData
            super.onBindView(item)
            val tip = getTip(item)
            tvMessage.text = tip
            tvMessage.setTextColor(getTextColor(item))
            // Not-logged-in entries have no account to look up, so a default avatar is shown
            // instead.
            if (item is NotLoginEnter){
                containerBinding.bzivAvatar.loadDefaultAvatar()
            }else{
                loadAvatar(containerBinding.bzivAvatar, item.accountId)
            }

            loadName(tvName, data)
            // Reset to wrap content on every bind because a recycled holder may carry a width from
            // its previous use.
            containerBinding.layoutMessage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            val tags = loadTag(containerBinding.tvTags, containerBinding.layoutMessage, data)
            // An entry row with no tags gets 15 dp of bottom padding; every other case resets it
            // to 0, which recycled rows need.
            if (isOtherEnter(data) && tags == 0) {
                itemView.setPaddingRelative(
                    itemView.paddingStart,
                    itemView.paddingTop,
                    itemView.paddingEnd,
                    dp2px(15)
                )
            } else {
                itemView.setPaddingRelative(
                    itemView.paddingStart,
                    itemView.paddingTop,
                    itemView.paddingEnd,
                    0
                )
            }
            // Assigns rather than adds, so after a bind the end margin is exactly itemMarginEnd
            // regardless of the inflated value.
            lp?.also { it.marginEnd = itemMarginEnd }
        }

        /**
         * Server tips may contain a {nickname} placeholder that is replaced by the sender's name
         * in the username colour at a slightly reduced relative size; tips without it are shown as
         * sent.
         */
        open fun getTip(item: T): CharSequence {
            return if (item.tip.contains("{nickname}")) {
                com.dorbetia.sawa.base.extension.getString2(
                    item.tip,
                    Replacement(
                        "{nickname}",
                        getName(item as BaseSocketData),
                        null,
                        null,
                        listOf(
                            ForegroundColorSpan(getColor(R.color.web_socket_message_username)),
                            RelativeSizeSpan(0.9285714f)
                        )
                    )
                )
            } else {
                item.tip
            }
        }

        /**
         * Not-logged-in entries have no account, so their avatar clicks are ignored.
         */
        override fun onAvatarClick(v: View) {
            if (data is NotLoginEnter) {
                return
            }
            super.onAvatarClick(v)
        }

        /**
         * White by default; BaseEntryVH overrides it for styled anchor tips.
         */
        open fun getTextColor(item: T): Int {
            return Color.WHITE
        }
    }

    /**
     * Entry-specific rules on top of BaseUserActionVH: optional name hiding, and a tip that the
     * anchor receives from the server but viewers build from a local string.
     */
    private open inner class BaseEntryVH<T : BaseEnter>(
        containerBinding: ItemWebsocketMessageContainerBinding
    ) : BaseUserActionVH<T>(containerBinding) {
        override fun onBindView(item: T) {
            super.onBindView(item)
            // Set explicitly in both directions so a recycled holder does not keep the previous
            // row's visibility.
            if (item.isHideNickName) {
                tvName.visibility = View.GONE
            } else {
                tvName.visibility = View.VISIBLE
            }
        }

        /**
         * Viewers always see the local enter-room string with the coloured nickname, whatever tip
         * the server sent.
         */
        override fun getTip(item: T): CharSequence {
            return if (isAnchor) {
                super.getTip(item)
            } else {
                getString2(
                    R.string.live2_detail_enter_room,
                    Replacement(
                        "{nickname}",
                        getName(item as BaseSocketData),
                        null,
                        null,
                        listOf(
                            ForegroundColorSpan(getColor(R.color.web_socket_message_username)),
                            RelativeSizeSpan(0.9285714f)
                        )
                    )
                )
            }
        }

        /**
         * Only the anchor sees tip style 1 in the special colour.
         */
        override fun getTextColor(item: T): Int {
            return if (isAnchor && item.isTipStyle(1)) {
                Color.parseColor("#FFE6A7")
            } else {
                super.getTextColor(item)
            }
        }
    }

    /**
     * Plain entry row: inflates the entry layout into the container and hands its views to the
     * base class.
     */
    private inner class EnterVH(
        containerBinding: ItemWebsocketMessageContainerBinding
    ) : BaseEntryVH<BaseEnter>(containerBinding) {
        /**
         * Property initializers and init blocks run in source order, so binding is inflated before
         * the init block below reads its views.
         */
        private val binding =
            ItemWebsocketMessageEnterBinding.inflate(
                LayoutInflater.from(containerBinding.layoutMessage.context),
                containerBinding.layoutMessage,
                false
            )
                .also {
                    containerBinding.layoutMessage.addView(it.root)
                }

        init {
            tvMessage = binding.tvMessage
            tvName = binding.tvName
        }
    }

    /**
     * Follow row; the name view is always hidden because the follower's name is part of the tip
     * text.
     */
    private inner class FollowVH(
        containerBinding: ItemWebsocketMessageContainerBinding
    ) : BaseUserActionVH<FollowMsg>(containerBinding) {
        private val binding =
            ItemWebsocketMessageFollowBinding.inflate(
                LayoutInflater.from(containerBinding.layoutMessage.context),
                containerBinding.layoutMessage,
                false
            )
                .also {
                    containerBinding.layoutMessage.addView(it.root)
                }

        init {
            val include = binding.include
            tvMessage = include.tvMessage
            tvName = include.tvName
            tvName.visibility = View.GONE
        }

        /**
         * Ignores the server tip and builds the follow text locally with the coloured nickname.
         */
        override fun getTip(item: FollowMsg): CharSequence {
            return getString2(
                R.string.live2_detail_follow_anchor,
                Replacement(
                    "{nickname}",
                    getName(item as BaseSocketData),
                    null,
                    null,
                    listOf(
                        ForegroundColorSpan(getColor(R.color.web_socket_message_username)),
                        RelativeSizeSpan(0.9285714f)
                    )
                )
            )
        }
    }

    /**
     * 普通评论
     */
    private inner class CommentVH(
        val containerBinding: ItemWebsocketMessageContainerBinding
    ) : VhWithName<Comment>(containerBinding.root) {
        /**
         * In preview mode the comment text is capped at five lines with an end ellipsis and a
         * smaller size.
         */
        private val binding =
            ItemWebsocketMessageComment2Binding.inflate(
                LayoutInflater.from(containerBinding.layoutMessage.context),
                containerBinding.layoutMessage,
                false
            )
                .also {
                    containerBinding.layoutMessage.addView(it.root)
                    if (preview) {
                        it.tvMessage.also { tvMessage ->
                            tvMessage.setMaxLines(5)
                            tvMessage.ellipsize = TextUtils.TruncateAt.END
                            tvMessage.textSize = 13f
                        }
                    }
                }

        @SuppressLint("SetTextI18n")
        override fun onBindView(comment: Comment) {
            super.onBindView(comment)

            // Important roles take their role background, then the viewer's own comments, then
            // everyone else.
            val account = getAccount(comment.accountId)
            if (account != null && account.isImportantRole()) {
                val bg = getRoleBackgrounRes(account.role)
                containerBinding.layoutMessage.setBackgroundResource(bg)
            } else if (comment.accountId == roomDetail.myId) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_mine)
            } else {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_other)
            }

            // Noble levels 4 to 6 override whatever background was chosen above.
            val level = account?.noble?.level
            if (level == NobleBaseInfoItem.LEVEL_4) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_noble_4)
            } else if (level == NobleBaseInfoItem.LEVEL_5) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_noble_5)
            } else if (level == NobleBaseInfoItem.LEVEL_6) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_noble_6)
            }
            // commonColor is a comma-separated list of colours for the gradient; an empty entry
            // becomes white, and an unparseable one makes Color.parseColor throw, which
            // onBindViewHolder catches.
            if (account?.noble?.commonColor != null) {
                val commonColor = account.noble!!.commonColor!!
                val split = commonColor.split(",")
                if (split.isNotEmpty()) {
                    //获取颜色渐变数组
                    val gradientColors = IntArray(split.size)
                    var i = 0
                    for (colorItem in split) {
                        if (TextUtils.isEmpty(colorItem)) {
                            gradientColors[i] = Color.parseColor("#ffffff")
                        } else {
                            gradientColors[i] = Color.parseColor(colorItem)
                        }
                        i++
                    }
                    // Plain text is shown first because the gradient span takes the TextView's
                    // width, which is not known until after layout.
                    binding.tvMessage.text = comment.comment
                    //避免 TextView 的 width 还没准备完毕（在测量阶段），导致 Shader 只能赋空
                    binding.tvMessage.post {
                        // The holder may have been rebound to another message before the post
                        // runs; comparing by identity skips the stale update.
                        if (data !== comment) return@post
                        val spannableString = SpannableStringBuilder(comment.comment)
                        setAtNickNameStyle(comment, spannableString, gradientColors)
                        binding.tvMessage.text = spannableString
                    }
                } else {
                    val spannableString = SpannableStringBuilder(comment.comment)
                    setAtNickNameStyle(comment, spannableString)
                    binding.tvMessage.text = spannableString
                }
            } else {
                val spannableString = SpannableStringBuilder(comment.comment)
                setAtNickNameStyle(comment, spannableString)
                binding.tvMessage.text = spannableString
            }

            loadAvatar(containerBinding.bzivAvatar, comment.accountId)
            loadName(binding.tvName, comment)
            loadTag(containerBinding.tvTags, containerBinding.layoutMessage, comment)
            // Both action views are hidden first so a recycled row does not keep a previous
            // comment's action or icon.
            arrayOf<View>(
                binding.llAction,
                binding.ivCommentIcoInner
            ).forEach { it.visibility = View.GONE }
            // A comment with both action and icon shows the clickable action row; one with only an
            // icon shows the inline icon instead.
            if (comment.action.isNotEmpty() && comment.icon.isNotEmpty()) {
                binding.llAction.visibility = View.VISIBLE
                binding.ivCommentIco.loadImage(QiniuUtils.getVersionUrl(comment.icon, QiniuUtils.WIDTH_100))
                binding.tvCommentDesc.text = comment.hint

                //增加颜色处理
                if (!TextUtils.isEmpty(comment.hintColor)) {
                    // Applied only when a hint colour is present; an unparseable value throws and
                    // is caught by onBindViewHolder.
                    binding.tvCommentDesc.setTextColor(Color.parseColor(comment.hintColor))
                }
                handleAction(binding.llAction, comment.action)
            } else if (comment.icon.isNotEmpty()) {
                binding.ivCommentIcoInner.visibility = View.VISIBLE
                binding.ivCommentIcoInner.loadImage(QiniuUtils.getVersionUrl(comment.icon, QiniuUtils.WIDTH_100))
            }

            // Replaces the avatar listener from VhWithName so preview rows do not open the user
            // card.
            if (preview) {
                // 预览时头像点击不做处理
                containerBinding.bzivAvatar.setOnClickListener { }
            }
        }

        /**
         * 给@后面的字符增加样式
         * */
        @SuppressLint("ResourceAsColor")
        private fun setAtNickNameStyle(comment: Comment, spannableString: SpannableStringBuilder) {
            // mentions must start with LENARRAY followed by comma-separated lengths, one per @ in
            // the comment, in order. Example: comment "hi @bob x" with mentions LENARRAY3 colours
            // indices 3 to 6, the @ plus three characters.
            comment.mentions?.takeIf { it.isNotBlank() }?.takeIf { it.startsWith("LENARRAY") }?.also {
                // Drops the eight-character LENARRAY prefix before splitting.
                val newNicknameArray = it.subSequence(8, it.length).split(",")
                if (newNicknameArray.isNotEmpty()) {
                    val nicknameLength = Array(newNicknameArray.size) { 0 }
                    // A length that is not an integer stays 0, so its @ is skipped but still
                    // consumes a slot.
                    newNicknameArray.forEachIndexed { index, length ->
                        try {
                            nicknameLength[index] = length.toInt()
                        } catch (e: Exception) {
                        }
                    }
                    var nicknameIndex = 0
                    // Each @ takes the next length; the method stops when lengths run out.
                    for (i in 0 until comment.comment.length) {
                        if (comment.comment[i] == '@') {
                            if (nicknameIndex >= nicknameLength.size) return
                            if (nicknameLength[nicknameIndex] > 0) {
                                // Stops if the mention would run past the end of the comment,
                                // which keeps setSpan within bounds.
                                if (nicknameLength[nicknameIndex] + i >= comment.comment.length) {
                                    return
                                }
                                spannableString.setSpan(
                                    ForegroundColorSpan(getColor(R.color.live_main_color)),
                                    i,
                                    nicknameLength[nicknameIndex] + i + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            nicknameIndex++
                        }
                    }
                }
            }
        }

        /**
         * 给@后面的字符增加样式
         * */
        @SuppressLint("ResourceAsColor")
        private fun setAtNickNameStyle(
            comment: Comment,
            spannableString: SpannableStringBuilder,
            gradientColors: IntArray
        ) {
            // Same mention parsing, but the gradient covers the text between mentions and mentions
            // keep the main colour. Example: "a @bo c" with LENARRAY2 gives a gradient on 0 to 2,
            // colour on 2 to 5, then a gradient on 5 to 7.
            comment.mentions?.takeIf { it.isNotBlank() }?.takeIf { it.startsWith("LENARRAY") }?.also {
                var lastIndex = 0
                val newNicknameArray = it.subSequence(8, it.length).split(",")
                if (newNicknameArray.isNotEmpty()) {
                    val nicknameLength = Array(newNicknameArray.size) { 0 }
                    newNicknameArray.forEachIndexed { index, length ->
                        try {
                            nicknameLength[index] = length.toInt()
                        } catch (e: Exception) {
                        }
                    }

                    var nicknameIndex = 0
                    var i = 0
                    // After a coloured mention the index jumps past it, so an @ inside a mention
                    // is not treated as a new mention.
                    while (i < comment.comment.length) {
                        if (comment.comment[i] == '@') {
                            if (nicknameIndex >= nicknameLength.size) break
                            if (nicknameLength[nicknameIndex] > 0) {
                                if (nicknameLength[nicknameIndex] + i >= comment.comment.length) {
                                    break
                                }
                                spannableString.setSpan(
                                    LinearGradientFontSpan(gradientColors, binding.tvMessage.width.toFloat()),
                                    lastIndex,
                                    i,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    ForegroundColorSpan(getColor(R.color.live_main_color)),
                                    i,
                                    nicknameLength[nicknameIndex] + i + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // lastIndex marks where the next gradient run starts, just after
                                // this mention.
                                lastIndex = nicknameLength[nicknameIndex] + i + 1
                                i += nicknameLength[nicknameIndex] + 1
                                nicknameIndex++
                                continue
                            } else {
                                nicknameIndex++
                            }
                        }
                        i++
                    }
                }
                // Covers the text after the last mention; this also runs after an early break, so
                // the rest of the comment still gets the gradient.
                if (lastIndex < spannableString.length) {
                    spannableString.setSpan(
                        LinearGradientFontSpan(gradientColors, binding.tvMessage.width.toFloat()),
                        lastIndex,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            //没带 @ 的正常处理
            if (
                comment.mentions == null
                || comment.mentions!!.isBlank()
                || !(comment.mentions!!.startsWith("LENARRAY"))
            ) {
                // Without a valid mentions string, the whole comment is one gradient run.
                spannableString.setSpan(
                    LinearGradientFontSpan(gradientColors, binding.tvMessage.width.toFloat()),
                    0,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Emotion row: same bubble background rules as comments, with an expression image instead of
     * text.
     */
    internal inner class EmotionVH(
        val containerBinding: ItemWebsocketMessageContainerBinding
    ) : VhWithName<Emotion>(containerBinding.root) {
        internal val binding = ItemWebsocketMessageEmotion2Binding.inflate(
            LayoutInflater.from(
                containerBinding.layoutMessage.context
            ), containerBinding.layoutMessage, false
        ).also {
            containerBinding.layoutMessage.addView(it.root)
        }

        override fun onBindView(data: Emotion) {
            super.onBindView(data)

            // Role, then own-message, then default background, with noble levels 4 to 6
            // overriding.
            val account = getAccount(data.accountId)
            if (account != null && account.isImportantRole()) {
                val bg = getRoleBackgrounRes(account.role)
                containerBinding.layoutMessage.setBackgroundResource(bg)
            } else if (data.accountId == roomDetail.myId) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_mine)
            } else {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_other)
            }

            val level: Int? = account?.noble?.level
            if (level == NobleBaseInfoItem.LEVEL_4) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_noble_4)
            } else if (level == NobleBaseInfoItem.LEVEL_5) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_noble_5)
            } else if (level == NobleBaseInfoItem.LEVEL_6) {
                containerBinding.layoutMessage.setBackgroundResource(R.drawable.shape_socket_bg_noble_6)
            }
            // A missing item or image name passes an empty string to the url builder.
            binding.ivExpression.loadImage(QiniuUtils.getVersionUrl(data.item?.lg ?: "", QiniuUtils.WIDTH_720))

            loadAvatar(containerBinding.bzivAvatar, data.accountId)
            loadName(binding.tvName, data)
            loadTag(containerBinding.tvTags, containerBinding.layoutMessage, data)
        }
    }

    /**
     * Gift row: gift text, icon, combo count, sender and up to two ambassador avatars whose
     * spacing depends on how many are present.
     */
    inner class GiftVH(
        val containerBinding: ItemWebsocketMessageContainerBinding
    ) : VhWithName<GiftMsg>(containerBinding.root) {

        private val binding = ItemWebsocketMessageGift3Binding.inflate(
            LayoutInflater.from(
                containerBinding.layoutMessage.context
            ), containerBinding.layoutMessage, false
        ).also {
            containerBinding.layoutMessage.addView(it.root)
        }

        /**
         * Each holder has its own LiveDAO, used to read whether the room is a single call.
         */
        private val liveDAO = LiveDAO()

        /**
         * The debug long click also exposes the gift definition looked up for the bound message.
         */
        init {
            debugLongClick(
                itemView,
                this,
                { data },
                "礼物",
                { _ -> data?.let { msg -> giftDAO.get(msg.giftId, roomId) } }
            )
        }

        override fun onBindView(item: GiftMsg) {
            super.onBindView(item)

            // An unknown gift id falls back to a generic gift name and clears the icon.
            val gift = giftDAO.get(item.giftId, roomId)
            val giftName = gift?.name ?: getString(R.string.live_room_gift)

            val detail = liveDAO.getRoomDetail(roomId)
            val isSingleCall = detail?.isSingleCall ?: false

            // 有接收者且非 singleCall 时显示接收者昵称
            binding.tvMessage2.text = if (item.sendToAccount != null && !isSingleCall) {
                // Names the receiver, in the highlight colour, only when there is one and the room
                // is not a single call; otherwise only count and gift name are shown.
                getString2(
                    R.string.live2_send_to_who_n_giftname,
                    Replacement(
                        "{nickname}",
                        item.sendToAccount!!.nickname,
                        getColor(R.color.live_main_color_on_dark_bg)
                    ),
                    Replacement("{count}", item.count),
                    Replacement("{giftName}", giftName)
                )
            } else {
                getString2(
                    R.string.live2_send_n_giftname,
                    "{count}" to item.count,
                    "{giftName}" to giftName
                )
            }

            if (gift != null) {
                binding.ivGift.loadImage(QiniuUtils.getVersionUrl(gift.icon, QiniuUtils.WIDTH_100))
            } else {
                binding.ivGift.clear()
            }
            // Left-to-right locales show x before the count; right-to-left ones put × after it.
            binding.tvCombo.text = if(GlobalDirectionUtil.isLTR()) "x" + item.combo else item.combo.toString() + "×"

            loadAvatar(containerBinding.bzivAvatar, item.accountId)
            loadName(binding.tvName, item)
            // Passing null skips the minimum-width adjustment that other rows apply.
            loadTag(containerBinding.tvTags, null, item)


            // Sorting the two urls descending puts any non-empty url before an empty one, so index
            // 0 is filled whenever at least one ambassador exists.
            val spokesman = listOf(item.streamerAmbassador, item.audienceAmbassador)
                .sortedByDescending { it }

            // The streamer ambassador gets one border colour and the audience ambassador the
            // other; empty slots are hidden.
            arrayOf(binding.ivSpokesman0, binding.ivSpokesman1).forEachIndexed { index, it ->
                val url = spokesman[index]
                if (url.isNotEmpty()) {
                    val borderColor = Color.parseColor(if (url == item.streamerAmbassador) "#AD69FF" else "#51B8FB")
                    it.visibility = View.VISIBLE
                    it.loadImageCircle(
                        QiniuUtils.getVersionUrl(url, QiniuUtils.WIDTH_100),
                        borderColor,
                        dp2px(0.5f).toFloat()
                    )
                } else {
                    it.visibility = View.GONE
                }
            }
            // 只有一个有值时
            if (spokesman[0].isNotEmpty() && spokesman[1].isEmpty()) {
                // With one avatar it sits flush; with two (or none) the first keeps a 6 dp start
                // margin. Example: streamer empty, audience set shows only ivSpokesman0 with
                // margin 0.
                binding.ivSpokesman0.also {
                    it.layoutParams = it.getMarginLayoutParams()
                        .also { layoutParams -> layoutParams.marginStart = 0 }
                }
            } else {
                binding.ivSpokesman0.also {
                    val dpMargin = dp2px(6)
                    it.layoutParams = it.getMarginLayoutParams()
                        .also { layoutParams -> layoutParams.marginStart = dpMargin }
                }
            }
            // When any avatar shows, the gift icon overlaps it by 6 dp; otherwise its margin is
            // reset to 0.
            if (spokesman.any { it.isNotEmpty() }) {
                val dpMargin = dp2px(6)
                binding.ivGift.also {
                    it.layoutParams = it.getMarginLayoutParams()
                        .also { layoutParams -> layoutParams.marginStart = -dpMargin }
                }
            } else {
                binding.ivGift.also {
                    it.layoutParams = it.getMarginLayoutParams()
                        .also { layoutParams -> layoutParams.marginStart = 0 }
                }
            }
        }
    }

    /**
     * Entry row for a user arriving with a car; adds the car logo and links it to the garage.
     */
    private inner class MillionEntryVH(
        containerBinding: ItemWebsocketMessageContainerBinding
    ) : BaseEntryVH<BaseEnter>(containerBinding) {
        val binding =
            ItemWebsocketMessageMillionEntry2Binding.inflate(
                LayoutInflater.from(containerBinding.layoutMessage.context),
                containerBinding.layoutMessage,
                false
            )
                .also {
                    containerBinding.layoutMessage.addView(it.root)
                }

        init {
            tvMessage = binding.tvMessage
            tvName = binding.tvName
        }

        override fun onBindView(item: BaseEnter) {
            super.onBindView(item)

            item.car?.also {
                // Shown only when a car is present.
                binding.ivCarLogo.visibility = View.VISIBLE
                binding.ivCarLogo.loadImage(it.img)
            }

            // An empty target id is sent for the viewer's own entry, otherwise the entrant's
            // account id; nothing happens if the car was removed from the message.
            val toGarage = View.OnClickListener {
                val carItem = item.car
                if (carItem != null) {
                    val targetId = if (item.accountId == roomDetail.myId) "" else item.accountId
                    EventBridge.send(it.context, "open_garage_room", targetId)
                }
            }
            binding.ivDetail.setOnClickListener(toGarage)
            binding.ivCarLogo.setOnClickListener(toGarage)
        }
    }

    /**
     * Base for server notices; the four-argument onBindView is a helper that subclasses call after
     * the regular bind.
     */
    private open inner class BaseNoticeVH<T : BaseSocketData>(
        itemView: ViewGroup,
        protected val binding: ItemWebsocketMessageNoticeBinding
    ) : VH<T>(itemView) {
        /**
         * Fills text, action hint and optional right icon from plain strings.
         */
        protected fun onBindView(comment: String, hint: String, hintColor: String, rightIcon: String) {
            binding.apply {
                tvText.text = comment

                tvActionText.text = hint
                // An invalid hint colour is printed and ignored, so the previous text colour
                // stays.
                if (hintColor.isNotEmpty()) {
                    try {
                        tvActionText.setTextColor(Color.parseColor(hintColor))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // An empty icon url hides the icon; otherwise it is loaded at the 200-width
                // version.
                if (rightIcon.isEmpty()) {
                    ivIcon.visibility = View.GONE
                } else {
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.loadImage(QiniuUtils.getVersionUrl(rightIcon, QiniuUtils.WIDTH_200))
                }
            }
        }
    }

    /**
     * Lottery start notice; its layout wraps the notice layout as include.
     */
    private inner class MillionRewardVH(
        binding1: ItemWebsocketMessageMillionReward2Binding
    ) : BaseNoticeVH<LotteryStartMsg>(binding1.root, binding1.include) {

        override fun onBindView(data: LotteryStartMsg) {
            super.onBindView(data)

            onBindView(data.comment, data.hint, data.hintColor, data.rightIcon)
            // On click the lottery is looked up by room and lottery id at that moment; if nothing
            // is found, the click only logs.
            binding.llAction.setOnClickListener { view ->
                val item = LotteryUtils.getEnqueue(roomId, data.lotteryId)
                LogManager.d(TAG) { "MillionRewardVH.onBindView, llAction.onClick, lottery=" + item?.toJson() }
                item?.also {
                    EventBridge.send(view.context, "lottery_view_click", it)
                }
            }
        }
    }

    /**
     * Official comment shown as a notice with an optional action and configurable background.
     */
    private inner class NoticeVH(
        binding: ItemWebsocketMessageNoticeBinding
    ) : BaseNoticeVH<Comment>(binding.root, binding) {

        override fun onBindView(data: Comment) {
            super.onBindView(data)
            onBindView(data.comment, data.hint, data.hintColor, data.rightIcon)
            // The action row needs both an action and an icon, matching CommentVH.
            if (data.action.isNotEmpty() && data.icon.isNotEmpty()) {
                binding.llAction.visibility = View.VISIBLE
                handleAction(binding.llAction, data.action)
            } else {
                binding.llAction.visibility = View.GONE
            }
            val bgColors =  data.bgColors
            // No colours gives the default notice background, one colour a rounded solid fill, two
            // or more a gradient, all with 11 dp corners; a parse failure yields false.
            val bgResult: Boolean = when {
                bgColors.isEmpty() -> {
                    binding.layoutContent.setBackgroundResource(R.drawable.shape_socket_notice_bg)
                    true
                }
                bgColors.size == 1 -> {
                    try {
                        ViewCompat.setBackground(
                            binding.layoutContent,
                            DrawableUtils.getRoundCornerDrawable(Color.parseColor(bgColors[0]), 11.dp)
                        )
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                else -> {
                    try {
                        ViewCompat.setBackground(
                            binding.layoutContent,
                            DrawableUtils.getGradientDrawable(bgColors.map(Color::parseColor).toIntArray(), 11.dp)
                        )
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            }

            // Any parse failure falls back to the default notice background.
            if (!bgResult) {
                binding.layoutContent.setBackgroundResource(R.drawable.shape_socket_notice_bg)
            }
        }
    }


    /**
     * Shows the announcement text as is.
     */
    private inner class AnnouncementVH(
        val binding: ItemWebsocketMessageAnnouncementBinding
    ) : VH<Announcement>(binding.root) {
        override fun onBindView(announcement: Announcement) {
            super.onBindView(announcement)
            binding.tvMessage.text = announcement.message
        }
    }

    /**
     * Adds the bubble background logic for layouts that may lack layout_message, in which case
     * every setBackgroundResource call is skipped.
     */
    open inner class VhWithAccount<T : BaseSocketData>(
        parent: View,
        tag: String = ""
    ) : VhWithName<T>(parent, tag) {

        /**
         * Same order as comment rows: role, own message or default, then noble levels 4 to 6
         * override.
         */
        fun bindAccount(data: T) {
            val view = itemView.findViewById<View>(R.id.layout_message)
            val account = getAccount(data.accountId)
            if (account != null && account.isImportantRole()) {
                val bg = getRoleBackgrounRes(account.role)
                view?.setBackgroundResource(bg)
            } else if (data.accountId == roomDetail.myId) {
                view?.setBackgroundResource(R.drawable.shape_socket_bg_mine)
            } else {
                view?.setBackgroundResource(R.drawable.shape_socket_bg_other)
            }

            val level: Int? = account?.noble?.level
            if (level == NobleBaseInfoItem.LEVEL_4) {
                view?.setBackgroundResource(R.drawable.shape_socket_bg_noble_4)
            } else if (level == NobleBaseInfoItem.LEVEL_5) {
                view?.setBackgroundResource(R.drawable.shape_socket_bg_noble_5)
            } else if (level == NobleBaseInfoItem.LEVEL_6) {
                view?.setBackgroundResource(R.drawable.shape_socket_bg_noble_6)
            }
        }
    }

    /**
     * 抽奖参与消息
     **/
    private inner class MillionNotifyVH(
        val binding: ItemWebsocketMessageMillionNotifyBinding
    ) : VhWithAccount<LotteryParticipationMsg>(binding.root) {
        /**
         * Lottery participation row: bubble, avatar, name, tags, the mentions text with an @
         * prefix, the comment and an icon.
         */
        @SuppressLint("SetTextI18n")
        override fun onBindView(data: LotteryParticipationMsg) {
            super.onBindView(data)

            bindAccount(data)

            // The enter-room string set here is replaced by data.comment further down, so the
            // comment is what remains visible.
            binding.tvMessage.text = getString(R.string.live_detail_enter_room)
            binding.layoutMessage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            loadAvatar(binding.bzivAvatar, data.accountId)
            loadName(binding.tvName, data)
            loadTag(binding.tvTags, binding.layoutMessage, data)

            // mentions is shown as is after @, without the LENARRAY parsing used in comments.
            binding.tvMentions.text = String.format("@%s", data.mentions)

            binding.tvMessage.text = data.comment
            binding.tvMessage.requestFocus()
            binding.ivCarLogo.loadImage(data.icon)

            // A click anywhere on the bubble sends the launch_car_show event with an empty
            // argument.
            binding.layoutMessage.setOnClickListener {
                EventBridge.send(it.context, "launch_car_show", "")
            }
        }
    }


    /**
     * Picks one click behaviour from the action string, checked in order: web links, the zvodpush
     * share and redpacket hosts, the zvod router scheme, then zvodpush fansclub /fetch. Anything
     * else clears the listener, which recycled views need so an old action does not fire.
     */
    private fun handleAction(view: View, action: String) {
        // Any action beginning with http opens in the in-app web page.
        if (action.startsWith("http") || action.startsWith("https")) {
            view.setOnClickListener {
                WebHelper.openWebActivity(null, action)
            }
        } else if (Uri.parse(action)?.scheme == "zvodpush" && Uri.parse(action)?.host == "share") {
            // Opens the share dialog for this room and tracks the click, labelled as owner or
            // audience by roomDetail.isStreamer.
            view.setOnClickListener {
                ShareDialog.create(
                    roomId,
                    roomDetail.room.cover,
                    LiveDAO.instance.getStreamerAccountCard(roomId),
                    "公屏中分享入口"
                ).show(context)
                ShareSaUtils.trackShareEnterClick("公屏中分享入口", if (roomDetail.isStreamer) "房主" else "观众")
            }
        } else if (Uri.parse(action)?.scheme == "zvodpush" && Uri.parse(action)?.host == "redpacket") {
            // The id is read once when binding and captured for the click.
            val id = Uri.parse(action)?.getQueryParameter("id")
            view.setOnClickListener {
                if (this@SocketMessageAdapterKt::onShowRedpaperListener.isInitialized) {
                    this.onShowRedpaperListener.invoke(id)
                }
            }
        } else if (Uri.parse(action)?.scheme == "zvod") {
            // Every other zvod url is handed to the router unchanged.
            view.setOnClickListener {
                RouterHolder.route(action)
            }
        } else if (Uri.parse(action)?.scheme == "zvodpush" && Uri.parse(action)?.host == "fansclub" && Uri.parse(action)?.path == "/fetch") {
            // Does nothing when no fans club listener is set.
            view.setOnClickListener {
                if (this@SocketMessageAdapterKt.onShowFansClubDialogListener != null) {
                    this@SocketMessageAdapterKt.onShowFansClubDialogListener!!.invoke()
                }
            }
        } else {
            // Clears any listener left from a previous binding.
            view.setOnClickListener(null)
        }
    }

    /**
     * Horizontal offset per preceding tag: the nth tag (counting from 0) is shifted by n * 2 dp.
     */
    private val tag_margin = dp2px(2)
    /**
     * msgId values that mark an entry message for isOtherEnter and isMillionEnter.
     */
    private val EnterIds = arrayOf(10006, 10007)
}
