/*
 * Shows one live-room red packet as a full-screen dialog: the sender header, total diamonds and
 * count, a countdown or open button, any grab condition, and the grab result. The inputs given to
 * create are read back once in onCreate. initView then paints from that state, and bindListener
 * routes clicks to the view models or to onDealConditionListener. observe turns view-model
 * responses into result layouts, tracking events and finish events. The host reports condition
 * progress through setIsFollowStreamer and changeConditionStatus, which change the held packet's
 * condition and repaint it while the fragment is added.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.bean.account.AccountRelationship
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.redpacket.databinding.DialogRedPaperBinding
import com.dorbetia.live.redpacket.databinding.ItemReceiveRedpaperBinding
import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.CountDownProgressBar
import com.dorbetia.network.api.LiveRedpacketConditionTypeEnum
import com.dorbetia.network.api.LiveRedpacketQueryReceiveRspMsg
import com.dorbetia.network.api.LiveRedpacketReceiveItem
import com.dorbetia.network.api.LiveRedpacketReceiveRspMsg
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import com.dorbetia.live.redpacket.R as RedpacketR

class RedPacketDialog : FullScreenDialogFragment2<DialogRedPaperBinding>() {
    companion object {
        /**
         * Puts every input into the arguments bundle under the same four keys onCreate reads, so
         * the values survive fragment recreation.
         */
        fun create(
            redpacket: LiveRedpacketItem,
            isAnchor: Boolean,
            myId: String,
            roomId: Int
        ) = RedPacketDialog().apply {
            arguments = Bundle().apply {
                putParcelable("redpacket", redpacket)
                putBoolean("isAnchor", isAnchor)
                putString("myId", myId)
                putInt("roomId", roomId)
            }
        }

        /**
         * Searches only the fragments attached directly to this manager and returns the first
         * RedPacketDialog, or null when none is attached.
         */
        fun find(fm: FragmentManager): RedPacketDialog? {
            return fm.fragments.filterIsInstance<RedPacketDialog>().firstOrNull()
        }
    }

    /**
     * Both view models are scoped to this fragment by viewModels(), so follow results reach this
     * dialog only through its own liveViewModel instance.
     */
    private val viewModel: RedpacketViewModel by viewModels()
    private val liveViewModel: LiveViewModel by viewModels()
    private val receiveAdapter by lazy { ReceiveRedpaperAdapter() }
    private var redpacket: LiveRedpacketItem? = null
    private val giftDao = GiftDAO()
    /**
     * Built on the first unmet-condition tap and reused afterwards, so its text is fixed at that
     * first build.
     */
    private var undoneDialog: DorbetiaDialog? = null
    /**
     * Lazy because requireContext throws before the fragment is attached; the first use is the
     * gift icon preload in initView.
     */
    private val glideHelper by lazy { GlideImageHelper(requireContext()) }
    private var isAnchor = false
    private var myId: String? = null
    private var roomId: Int = 0
    /**
     * Stays null until relationshipLiveData emits, which is requested only when the viewer is not
     * the sender; until then follow-icon taps do nothing.
     */
    private var curRelatonship: AccountRelationship? = null
    /**
     * Called by the four condition buttons and by the positive button of the unmet-condition
     * dialog; when no listener is set, those taps have no effect.
     */
    internal var onDealConditionListener: ((condition: LiveRedpacketConditionItem) -> Unit)? = null

    fun setOnDealConditionListener(onDealConditionListener: (condition: LiveRedpacketConditionItem) -> Unit) {
        this.onDealConditionListener = onDealConditionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, redpacket stays null and most of initView is skipped.
        redpacket = arguments?.getParcelable("redpacket")
        isAnchor = arguments?.getBoolean("isAnchor") ?: false
        myId = arguments?.getString("myId")
        // The explicit 0 default keeps roomId at 0 when the key is missing.
        roomId = arguments?.getInt("roomId", 0) ?: 0
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogRedPaperBinding {
        return DialogRedPaperBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.rvGainDetail.adapter = receiveAdapter

        redpacket?.apply {
            binding.tvTotalDiamond.text = totalDiamond.toString()
            // The total count is inserted into a format string resource, so that string must hold
            // one placeholder matching an integer.
            binding.tvTotalCount.text = String.format(getString(R.string.live_redpaper_rob_count), totalCount)
            sender?.let {
                binding.ivAvatar.loadImageCircle(it.icon)
                binding.tvName.text = it.nickname
                // The follow icon is shown only by onFollowChange, so on the viewer's own packet
                // it keeps its layout default.
                if (myId != it.accountId) viewModel.reqRelationship(it.accountId)
            }
        }
        // Preloads the required gift's icon so showConditionUndoneDialog can later turn the star
        // characters into that image.
        if (redpacket?.condition?.type == LiveRedpacketConditionTypeEnum.GIVE_GIFT) {
            giftDao.get(redpacket!!.condition.giftId, -1)?.icon?.let { icon ->
                glideHelper.load(icon, object : GlideImageHelper.Callback() {
                    // Only warms the cache; the bitmap is read later through glideHelper.get.
                    override fun onResourceReady(resource: Bitmap, url: String) = Unit
                })
            }
        }

        // Status 0 waits for the start time, and statuses 1, 2 and 3 open at once. Any other
        // value, or a null packet, leaves both the open button and the condition rows unpainted.
        when (redpacket?.status) {
            0 -> {
                // Seconds until start: startTime minus getCurTsTime divided by 1000. For example,
                // startTime 1000 and a current value of 995500 give 995, so leftTime is 5 and the
                // bar runs for 5000.
                val leftTime = redpacket!!.startTime - (getCurTsTime() / 1000).toInt()
                if (leftTime <= 0) {
                    showOpenView()
                    updateConditionView()
                } else {
                    binding.progressRedPaper.apply {
                        setColorArray(intArrayOf(Color.parseColor("#FFFFBE81"), Color.parseColor("#FFFFECDD")))
                        // The finish callback only reveals the open button, because the condition
                        // rows are already painted right after setDuration.
                        setDuration(leftTime * 1000, object : CountDownProgressBar.OnFinishListener {
                            override fun onFinish() {
                                showOpenView()
                            }
                        })
                    }
                    updateConditionView()
                }
            }
            1, 2, 3 -> {
                showOpenView()
                updateConditionView()
            }
        }
    }

    override fun bindListener() {
        // The four condition buttons share one rule: once the condition is done they ignore taps,
        // and otherwise they pass the whole condition to the host listener.
        binding.btFollow.setOnClickListener {
            if (redpacket?.condition?.done == true) return@setOnClickListener
            onDealConditionListener?.invoke(redpacket!!.condition)
        }

        binding.btShare.setOnClickListener {
            if (redpacket?.condition?.done == true) return@setOnClickListener
            onDealConditionListener?.invoke(redpacket!!.condition)
        }

        binding.btThank.setOnClickListener {
            if (redpacket?.condition?.done == true) return@setOnClickListener
            onDealConditionListener?.invoke(redpacket!!.condition)
        }

        binding.btSendGift.setOnClickListener {
            if (redpacket?.condition?.done == true) return@setOnClickListener
            onDealConditionListener?.invoke(redpacket!!.condition)
        }

        // Swaps the result area for the detail list, then requests the receivers; the list arrives
        // through receiveListLiveData.
        binding.btDetail.setOnClickListener {
            binding.llGain.visibility = View.GONE
            binding.llDetail.visibility = View.VISIBLE
            viewModel.queryRedpacketById(redpacket!!.id)
        }

        // Checks run in order: login first, then the unmet-condition dialog. The receive request
        // is sent only when both let it pass.
        binding.flOpen.setAntiShakeListener {
            if (!LiveCheckLoginUtils.checkLogin(context, "红包弹窗#抢")) return@setAntiShakeListener

            if (showConditionUndoneDialog()) {
                return@setAntiShakeListener
            }
            viewModel.receiveRedpacket(redpacket!!.id)
        }

        // Does nothing until both the sender and a relationship are known. An unfollowed sender
        // goes through FollowHelper.follow; otherwise the current followed flag is passed to
        // liveViewModel.follow.
        binding.ivFollowStatus.setAntiShakeListener {
            redpacket?.sender?.let { sender ->
                curRelatonship?.let { relationship ->
                    when {
                        !relationship.isFollowed -> FollowHelper.follow(
                            accountId = sender.accountId,
                            roomId = roomId,
                            pageSource = "RedPaperDialog",
                            liveViewModel = liveViewModel
                        )
                        else -> liveViewModel.follow(sender.accountId, relationship.isFollowed)
                    }
                }
            }
        }
    }

    override fun observe() {
        // Results 1 and 2 emit the finish event (types 1 and 2) on its flow from lifecycleScope,
        // results 4 and 5 emit type 5; result 4 sends no tracking. Result 3 only hides the open
        // view and tracks, so no result layout becomes visible for it.
        viewModel.receiveLiveData.observe(this, DefaultObserver<LiveRedpacketReceiveRspMsg> { receiveRsp ->
            hideBeforeOpenView()
            // hideBeforeOpenView has already run, so the header totals, open button and condition
            // rows are out of view before any result layout is chosen.
            when (receiveRsp.result) {
                1 -> {
                    binding.layoutGainSuccess.visibility = View.VISIBLE
                    binding.tvGainDiamond.text = receiveRsp.diamond.toString()
                    redpacket?.run {
                        lifecycleScope.launch { redPacketDialogObserveFinish1(this@run) }
                    }
                    trackPopupGrabRedpaperClick("抢到")
                }
                2 -> {
                    binding.layoutGainTimeout.visibility = View.VISIBLE
                    redpacket?.run {
                        lifecycleScope.launch { redPacketDialogObserveFinish2(this@run) }
                    }
                    trackPopupGrabRedpaperClick("已过期")
                }
                3 -> {
                    //未达条件抢
                    trackPopupGrabRedpaperClick("未达到门槛")
                }
                4 -> {
                    binding.layoutGained.visibility = View.VISIBLE
                    redpacket?.run {
                        lifecycleScope.launch { RedpacketFinishEvent.flow.emit(RedpacketFinishEvent(this@run, 5)) }
                    }
                }
                5 -> {
                    binding.layoutGainNothing.visibility = View.VISIBLE
                    redpacket?.run {
                        lifecycleScope.launch { RedpacketFinishEvent.flow.emit(RedpacketFinishEvent(this@run, 5)) }
                    }
                    trackPopupGrabRedpaperClick("未抢到")
                }
            }
        })

        // Replaces the adapter's whole list with the receivers from the response.
        viewModel.receiveListLiveData.observe(this, DefaultObserver<LiveRedpacketQueryReceiveRspMsg> { receiveListRsp ->
            receiveAdapter.setList(receiveListRsp.receives)
        })

        // Caches the relationship so follow taps and later follow results can update it, then
        // shows the matching icon.
        viewModel.relationshipLiveData.observe(this, DefaultObserver<AccountRelationship> {
            curRelatonship = it
            onFollowChange(it!!)
        })

        // Only isFollowed is copied into the cached relationship, so the icon updates only once a
        // relationship has arrived. The blacklist toast shows whether or not one has.
        liveViewModel.followLiveData.observe(this, DefaultObserver<FollowAccountResult> {
            curRelatonship?.isFollowed = it.isFollowed
            curRelatonship?.run { onFollowChange(this) }
            if (it.isFollowed && it.isInBlack) {
                Toasty.showShort(R.string.live_remove_black_list_tips_2)
            }
        })
    }

    /**
     * Picks the icon from two flags. Followed but not a fan gives followed; neither gives
     * unfollow; both give follow-each. Not followed but a fan gives refollow.
     */
    private fun onFollowChange(it: AccountRelationship) {
        binding.ivFollowStatus.visibility = View.VISIBLE
        when {
            it.isFollowed && !it.isMyFans -> binding.ivFollowStatus.setImageResource(RedpacketR.drawable.live_red_paper_followed)
            !it.isFollowed && !it.isMyFans -> binding.ivFollowStatus.setImageResource(RedpacketR.drawable.live_red_paper_unfollow)
            it.isFollowed && it.isMyFans -> binding.ivFollowStatus.setImageResource(RedpacketR.drawable.live_red_paper_follow_each)
            else -> binding.ivFollowStatus.setImageResource(RedpacketR.drawable.live_red_paper_refollow)
        }
    }

    /**
     * Reveals the open button and sizes its label by language: 35 for Chinese, 15.5 otherwise.
     */
    private fun showOpenView() {
        binding.flOpen.visibility = View.VISIBLE
        if (MultiLanguage.language == Language.ZH) {
            binding.tvGain.textSize = 35f
        } else {
            binding.tvGain.textSize = 15.5f
        }
    }

    /**
     * Paints the row for the current condition type, and does nothing when there is no condition.
     * A done condition gets the grey button background and no shadow; an open one gets the red
     * background and a shadow. It is called again by setIsFollowStreamer and
     * changeConditionStatus, so it only sets state and never clears it.
     */
    private fun updateConditionView() {
        redpacket?.condition?.run {
            when (redpacket?.condition?.type) {
                LiveRedpacketConditionTypeEnum.NONE, null -> Unit
                LiveRedpacketConditionTypeEnum.FOLLOW_STREAMER -> {
                    // For the anchor, FOLLOW_STREAMER and GIVE_GIFT only set btFollow's background
                    // and leave their rows hidden.
                    if (isAnchor) {
                        binding.btFollow.setBackgroundResource(RedpacketR.drawable.shape_c6e6e2_corner_25dp)
                    } else {
                        binding.llFollowAnchor.visibility = View.VISIBLE
                        binding.slFollow.setShadowColor(if (done) 0 else Color.parseColor("#33380004"))
                        binding.btFollow.setBackgroundResource(
                            if (done) RedpacketR.drawable.shape_c6e6e2_corner_25dp
                            else RedpacketR.drawable.shape_redpaper_btn_bg
                        )
                    }
                }
                LiveRedpacketConditionTypeEnum.SHARE -> {
                    // When sharing is unavailable the row is INVISIBLE rather than GONE, so it
                    // still takes its space; its button is styled either way.
                    binding.llShareRoom.visibility = if (ShareBridge.canShare()) View.VISIBLE else View.INVISIBLE
                    binding.slShare.setShadowColor(if (done) 0 else Color.parseColor("#33380004"))
                    binding.btShare.setBackgroundResource(
                        if (done) RedpacketR.drawable.shape_c6e6e2_corner_25dp
                        else RedpacketR.drawable.shape_redpaper_btn_bg
                    )
                }
                LiveRedpacketConditionTypeEnum.GIVE_GIFT -> {
                    if (isAnchor) {
                        binding.btFollow.setBackgroundResource(RedpacketR.drawable.shape_c6e6e2_corner_25dp)
                    } else {
                        // A gift missing from the DAO gives a null icon, passed straight to
                        // loadImage.
                        val gift =  giftDao.get(giftId, -1)
                        binding.llSendGift.visibility = View.VISIBLE
                        binding.ivGift.loadImage(gift?.icon)
                        // Shows the required count with an x prefix; a giftCount of 3 shows as x3.
                        binding.tvGiftCount.text = "x$giftCount"
                        binding.slSendGift.setShadowColor(if (done) 0 else Color.parseColor("#33380004"))
                        binding.btSendGift.setBackgroundResource(
                            if (done) RedpacketR.drawable.shape_c6e6e2_corner_25dp
                            else RedpacketR.drawable.shape_redpaper_btn_bg
                        )
                    }
                }
                LiveRedpacketConditionTypeEnum.COMMENT -> {
                    binding.llThank.visibility = View.VISIBLE
                    // Inserts the required comment text into the format resource.
                    val desc = String.format(
                        getString(R.string.live_redpaper_condition_coment),
                        redpacket?.condition?.commentContent
                    )
                    binding.tvThank.text = desc
                    binding.slThank.setShadowColor(if (done) 0 else Color.parseColor("#33380004"))
                    binding.btThank.setBackgroundResource(
                        if (done) RedpacketR.drawable.shape_c6e6e2_corner_25dp
                        else RedpacketR.drawable.shape_redpaper_btn_bg
                    )
                }
            }
        }
    }

    /**
     * Shows the result area and hides the header totals and open button. Condition rows that were
     * visible become INVISIBLE rather than GONE, so the layout keeps their space; rows never shown
     * stay as they were.
     */
    private fun hideBeforeOpenView() {
        binding.llGain.visibility = View.VISIBLE
        binding.llTotalDiamond.visibility = View.INVISIBLE
        binding.llTotalCount.visibility = View.INVISIBLE
        binding.flOpen.visibility = View.GONE
        if (binding.llFollowAnchor.visibility == View.VISIBLE) binding.llFollowAnchor.visibility = View.INVISIBLE
        if (binding.llShareRoom.visibility == View.VISIBLE) binding.llShareRoom.visibility = View.INVISIBLE
        if (binding.llThank.visibility == View.VISIBLE) binding.llThank.visibility = View.INVISIBLE
        if (binding.llSendGift.visibility == View.VISIBLE) binding.llSendGift.visibility = View.INVISIBLE
    }

    /**
     * 显示抢条件未达成前的弹窗
     * @return false: 未执行弹窗; true: 弹窗已显示
     */
    private fun showConditionUndoneDialog(): Boolean {
        var doneMsgStr = ""
        var sendMsgSs: SpannableStringBuilder? = null
        var doneBtn = ""
        // The dialog path runs only when the condition exists and is explicitly not done; a done
        // condition or a null one returns false, and the grab goes ahead.
        if (redpacket?.condition?.done == false) {
            when (redpacket?.condition?.type) {
                // For NONE or a null type, no text is set, yet the dialog is still built and true
                // is returned, so no receive request is sent.
                LiveRedpacketConditionTypeEnum.NONE, null -> Unit
                LiveRedpacketConditionTypeEnum.FOLLOW_STREAMER -> {
                    // The anchor skips the follow and gift conditions and may grab directly.
                    if (isAnchor) return false
                    doneMsgStr = getString(R.string.live_redpaper_condition_tip_follow)
                    doneBtn = getString(R.string.live_redpaper_condition_btn_follow)
                }
                LiveRedpacketConditionTypeEnum.SHARE -> {
                    doneMsgStr = getString(R.string.live_redpaper_condition_tip_share)
                    doneBtn = getString(R.string.live_redpaper_condition_btn_share)
                }
                LiveRedpacketConditionTypeEnum.GIVE_GIFT -> {
                    if (isAnchor) return false
                    val giftTip = String.format(
                        getString(R.string.live_redpaper_condition_tip_gift),
                        redpacket?.condition?.giftCount
                    )
                    sendMsgSs = SpannableStringBuilder(giftTip)
                    // each star in the tip is replaced by the gift icon
                    val pattern = Pattern.compile("★")
                    val matcher = pattern.matcher(giftTip)
                    // Every star match is replaced. When the gift is unknown or its bitmap is not
                    // yet cached in glideHelper, that star stays as plain text.
                    while (matcher.find()) {
                        val gift = giftDao.get(redpacket?.condition?.giftId ?: 0, -1)
                        val context = context
                        val bitmap = gift?.icon?.let { glideHelper.get(it) }
                        if (context != null && bitmap != null) {
                            // Each icon is drawn in a 20dp square so it sits in line with the tip
                            // text.
                            val rect = Rect(0, 0, 20.dp, 20.dp)
                            val imageSpan = ImageSpan(context, bitmap)
                            imageSpan.drawable.bounds = rect
                            sendMsgSs.setSpan(
                                imageSpan,
                                matcher.start(),
                                matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    doneBtn = getString(R.string.live_redpaper_condition_btn_give)
                }
                LiveRedpacketConditionTypeEnum.COMMENT -> {
                    doneMsgStr = String.format(
                        getString(R.string.live_redpaper_condition_tip_comment),
                        redpacket?.condition?.commentContent
                    )
                    doneBtn = getString(R.string.live_redpaper_condition_btn_send)
                }
            }
            // Built only once while a context exists, so the message and buttons come from the
            // condition as it was at the first tap.
            if (undoneDialog == null && context != null) {
                undoneDialog = DorbetiaDialog.Builder(
                    context = context!!,
                    title = "",
                    content = doneMsgStr,
                    contentSpan = sendMsgSs,
                    positiveText = doneBtn,
                    negativeText = getString(R.string.live_redpaper_condition_btn_no),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        // Hands the current condition to the host listener; this callback does not
                        // dismiss the dialog itself.
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            redpacket?.condition?.run {
                                onDealConditionListener?.invoke(this)
                            }
                        }
                    },
                    onNegative = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            dialog.dismiss()
                        }
                    }
                ).build()
            }
            // Shown only when not already on screen, so repeated taps do not stack it; tapping
            // outside never closes it.
            if (undoneDialog?.isShowing == false) {
                undoneDialog?.setCanceledOnTouchOutside(false)
                undoneDialog?.show()
            }
            // Returns true whenever the condition is unmet, even when no context was available to
            // build the dialog.
            return true
        }
        return false
    }

    /**
     * Lists who received from this packet; it holds only the last list passed to setList.
     */
    inner class ReceiveRedpaperAdapter : RecyclerView.Adapter<ReceiveRedpaperAdapter.ReceiveVH>() {
        private var receiveList: List<LiveRedpacketReceiveItem> = emptyList()

        inner class ReceiveVH(val binding: ItemReceiveRedpaperBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiveVH {
            val itemBinding = ItemReceiveRedpaperBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ReceiveVH(itemBinding)
        }

        /**
         * Zero until the first detail query answers, so the list starts empty.
         */
        override fun getItemCount(): Int = receiveList.size

        override fun onBindViewHolder(holder: ReceiveVH, position: Int) {
            val receiveItem = receiveList[position]
            holder.binding.run {
                tvDiamond.text = receiveItem.diamond.toString()
                // A receiver with no icon is passed as an empty string; otherwise the URL is sized
                // through QiniuUtils at WIDTH_200.
                ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(receiveItem.receiver?.icon
                    ?: "", QiniuUtils.WIDTH_200))
                tvName.text = receiveItem.receiver?.nickname ?: ""
            }
        }

        fun setList(list: List<LiveRedpacketReceiveItem>) {
            this.receiveList = list
            // Rebinds every row, since the new list may share nothing with the old one.
            notifyDataSetChanged()
        }
    }

    /**
     * Sends one grab-click event to SaUtils with the given result text under SaCol.RESULT.
     */
    private fun trackPopupGrabRedpaperClick(result: String) {
        SaData().apply {
            putString(SaCol.RESULT, result)
            SaUtils.track(SaPage.LiveroomPopupGrabredpacketclick, this)
        }
    }

    /**
     * Acts only on a FOLLOW_STREAMER condition and can set done back to false. The isAdded check
     * stops a repaint before the binding exists.
     */
    fun setIsFollowStreamer(followed: Boolean) {
        when (redpacket?.condition?.type) {
            LiveRedpacketConditionTypeEnum.FOLLOW_STREAMER -> {
                redpacket?.condition?.done = followed
                if (isAdded) updateConditionView()
            }
            else -> Unit
        }
    }

    /**
     * Marks the condition done only when the id matches this packet, but repaints while added
     * whether or not it matched.
     */
    fun changeConditionStatus(id: String) {
        if (id == redpacket?.id) redpacket?.condition?.done = true
        if (isAdded) updateConditionView()
    }

}
