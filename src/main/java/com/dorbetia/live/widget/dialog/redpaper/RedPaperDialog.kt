/*
 * Shows a red packet dialog for a live room. The packet, the anchor flag, the viewer's id and the
 * room id arrive as fragment arguments from create and are read in onCreate. initView fills the
 * header, starts a countdown for a packet that has not started yet, and draws the condition row.
 * bindListener sends condition taps to a listener the host sets, and sends the grab request once
 * the login and condition checks pass. observe turns view-model answers into the result layouts,
 * posts a finish event, fills the receiver list and keeps the follow icon current; hosts call
 * setIsFollowStreamer or changeConditionStatus to mark a condition done and redraw it.
 */
package com.dorbetia.live.widget.dialog.redpaper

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

import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.account.AccountRelationship
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketReceiveItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.DialogRedPaperBinding
import com.dorbetia.live.databinding.ItemReceiveRedpaperBinding
import com.dorbetia.live.event.redpaper.RedpaperFinishEvent
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.RedpacketViewModel
import com.dorbetia.live.widget.CountDownProgressBar

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/**
 * Build instances through create. Without arguments, onCreate leaves redpacket null, isAnchor
 * false and roomId 0, so initView fills nothing and every condition check falls through.
 */
class RedPaperDialog : FullScreenDialogFragment() {
    private var isAnchor = false
    private var myId: String? = null
    private var redpacket: LiveRedpacketItem? = null
    /**
     * The host callback that acts on the packet's condition. Its only callers are the four
     * condition buttons and the positive button of the undone-condition prompt. While it is null,
     * those taps do nothing.
     */
    private var onDealConditionListener: ((LiveRedpacketConditionItem) -> Unit)? = null
    private var roomId = 0

    /**
     * The cast holds as long as mBinding is the object returned by onViewBinding below.
     */
    private val binding: DialogRedPaperBinding
        get() = mBinding as DialogRedPaperBinding


    fun setOnDealConditionListener(onDealConditionListener: (LiveRedpacketConditionItem) -> Unit) {
        this.onDealConditionListener = onDealConditionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redpacket = arguments?.getParcelable(KEY_REDPACKET)
        isAnchor = arguments?.getBoolean(KEY_IS_ANCHOR) ?: false
        myId = arguments?.getString(KEY_MY_ID)
        // The default passed to getInt and the elvis operator both give 0, whether the key or the
        // whole bundle is missing.
        roomId = arguments?.getInt(KEY_ROOM_ID, 0) ?: 0
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogRedPaperBinding.inflate(inflater, container, false)
    }

    /**
     * ViewModelProvider(this) scopes both view models to this dialog fragment, so their state
     * lives and dies with the dialog, not with the hosting activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RedpacketViewModel::class.java)
    }

    private val liveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    /**
     * The last relationship loaded with the sender. It stays null when the viewer is the sender,
     * because initView makes no request then; while it is null, the follow icon ignores taps and
     * follow updates.
     */
    private var curRelatonship: AccountRelationship? = null

    /**
     * The adapter holds this same instance. The list observer clears and refills it in place
     * instead of replacing it, so the adapter sees the new rows.
     */
    private var receiveList: ArrayList<LiveRedpacketReceiveItem> = ArrayList()

    private val receiveAdapter by lazy { ReceiveRedpaperAdapter(receiveList) }

    private val giftDao = GiftDAO()

    /**
     * Lazy because requireContext throws before the fragment is attached. Its first use is in
     * initView.
     */
    private val glideHelper by lazy {
        GlideImageHelper(requireContext())
    }

    override fun initView() {
        binding.rvGainDetail.adapter = receiveAdapter
        redpacket?.apply {
            binding.tvTotalDiamond.text = totalDiamond.toString()
            binding.tvTotalCount.text = String.format(getString(R.string.live_redpaper_rob_count), totalCount)
            sender?.apply {
                binding.ivAvatar.loadImageCircle(icon)
                binding.tvName.text = nickname
                // The relationship request is skipped when the viewer sent the packet, so the
                // follow icon is never drawn in that case.
                if (myId != this.accountId) {
                    viewModel.reqRelationship(this.accountId)
                }
            }
        }

        // The !! below holds because this comparison can only be true when redpacket and its
        // condition are non-null. The icon fetched here is what showConditionUndoneDialog later
        // turns into an image span.
        if (redpacket?.condition?.typeValue == LiveRedpacketConditionItem.TYPE_GIVE_GIFT) {
            giftDao.get(redpacket!!.condition.giftId, -1)?.apply {
                icon?.apply {
                    // Loads the gift icon so the condition tip can show it
                    glideHelper.load(this, object : GlideImageHelper.Callback() {
                        // Only warms the cache; the bitmap is read later through glideHelper.get.
                        override fun onResourceReady(resource: Bitmap, url: String) = Unit
                    })
                }
            }
        }
        // Status 0 gets a countdown to startTime. Statuses 1, 2 and 3 show the open button at
        // once. Any other status, or a null packet, skips both showOpenView and
        // updateConditionView.
        when (redpacket?.status) {
            0 -> {
                // startTime is compared in seconds with getCurTsTime() / 1000. For example,
                // startTime 1000 and getCurTsTime() 995000 give a duration of 5.
                var duration =
                    redpacket!!.startTime - (getCurTsTime() / 1000).toInt()
                // The start time has already passed, so the button shows now and the method
                // returns before the progress bar is set up.
                if (duration <= 0) {
                    showOpenView()
                    updateConditionView()
                    return
                }
                binding.progressRedPaper.setColorArray(
                    intArrayOf(
                        Color.parseColor("#FFFFBE81"),
                        Color.parseColor("#FFFFECDD")
                    )
                )
                // The bar gets duration * 1000, so 5 becomes 5000. Its onFinish only reveals the
                // open button, because the condition row is drawn by the call below.
                binding.progressRedPaper.setDuration(duration * 1000,
                    object : CountDownProgressBar.OnFinishListener {
                        override fun onFinish() {
                            showOpenView()
                        }
                    })
                // The condition row is drawn while the countdown runs, so the viewer can meet the
                // condition before the packet opens.
                updateConditionView()
            }
            1, 2, 3 -> {
                showOpenView()
                updateConditionView()
            }
        }
    }

    override fun bindListener() {
        // The four condition buttons behave the same way: once the condition is done they ignore
        // taps, and otherwise they pass the condition to the host. Which of them is visible is
        // decided by updateConditionView.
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
        // Switches from the result panel to the detail panel and asks the view model for this
        // packet by id.
        binding.btDetail.setOnClickListener {
            binding.llGain.visibility = View.GONE
            binding.llDetail.visibility = View.VISIBLE
            viewModel.queryRedpacketById(redpacket!!.id)
        }
        // The order matters: the login check runs first, then the condition prompt.
        // showConditionUndoneDialog returns true whenever it takes over the tap, and that stops
        // the grab request.
        binding.flOpen.setAntiShakeListener {
            if (!LiveCheckLoginUtils.checkLogin(context, "红包弹窗#抢")) {
                return@setAntiShakeListener
            }
            if (showConditionUndoneDialog()) {
                return@setAntiShakeListener
            }
            viewModel.receiveRedpacket(redpacket!!.id)
        }
        // Nothing happens until the relationship has loaded. When the viewer does not follow, the
        // request goes through FollowHelper with the room id and a source tag; when the viewer
        // follows, liveViewModel.follow gets the current value, true.
        binding.ivFollowStatus.setAntiShakeListener {
            val sender = redpacket?.sender ?: return@setAntiShakeListener
            val liked = curRelatonship?.isFollowed ?: return@setAntiShakeListener
            if (!liked) {
                FollowHelper.follow(sender.accountId, roomId, "RedPaperDialog", liveViewModel)
            } else {
                liveViewModel.follow(sender.accountId, liked)
            }
        }
    }

    override fun observe() {
        // Every result first hides the pre-open controls. Results 1, 2, 4 and 5 then show their
        // own layout and post a RedpaperFinishEvent carrying the same code. Result 3 shows no
        // layout and posts nothing. Results 1, 2, 3 and 5 are tracked, but 4 is not.
        viewModel.receiveLiveData.observe(this, DefaultObserver {
            hideBeforeOpenView()
            when (it.result) {
                // 1：抢到红包；2：已过期；3：未达到领取条件；4：已抢过；5：未抢到
                1 -> {
                    binding.layoutGainSuccess.visibility = View.VISIBLE
                    binding.tvGainDiamond.text = it.diamond.toString()
                    redpacket?.apply {
                        EventBus.getDefault().post(RedpaperFinishEvent(this, 1))
                    }
                    trackPopupGrabRedpaperClick("抢到")
                }
                2 -> {
                    binding.layoutGainTimeout.visibility = View.VISIBLE
                    redpacket?.apply {
                        EventBus.getDefault().post(RedpaperFinishEvent(this, 2))
                    }
                    trackPopupGrabRedpaperClick("已过期")
                }
                3 -> {
                    trackPopupGrabRedpaperClick("未达到门槛")
                }
                4 -> {
                    binding.layoutGained.visibility = View.VISIBLE
                    redpacket?.apply {
                        EventBus.getDefault().post(RedpaperFinishEvent(this, 4))
                    }
                }
                5 -> {
                    binding.layoutGainNothing.visibility = View.VISIBLE
                    redpacket?.apply {
                        EventBus.getDefault()
                            .post(RedpaperFinishEvent(this, 5))
                    }
                    trackPopupGrabRedpaperClick("未抢到")
                }
            }
        })

        // Refills the shared list in place and redraws every row. An empty result clears the list.
        viewModel.receiveListLiveData.observe(this, DefaultObserver {
            receiveList.clear()
            receiveList.addAll(it)
            receiveAdapter.notifyDataSetChanged()
        })

        viewModel.relationshipLiveData.observe(this, DefaultObserver {
            // The relationship is stored before it is drawn, so the follow icon's click handler
            // reads the same state it shows.
            curRelatonship = it
            onFollowChange(it)
        })
        liveViewModel.followLiveData.observe(this, DefaultObserver {
            // Only isFollowed is copied over, and isMyFans keeps its loaded value, so
            // onFollowChange still tells the four states apart. Before a relationship has loaded,
            // the icon is left untouched.
            curRelatonship?.isFollowed = it.isFollowed
            curRelatonship?.apply {
                onFollowChange(this)
            }
            if (it.isFollowed && it.isInBlack) {
                toast(R.string.live_remove_black_list_tips_2)
            }
        })
    }

    /**
     * Makes the icon visible and picks one of four images from two flags. The else branch covers
     * exactly one case: isMyFans true with isFollowed false.
     */
    private fun onFollowChange(realtionship: AccountRelationship) {
        binding.ivFollowStatus.visibility = View.VISIBLE
        when {
            realtionship.isFollowed && !realtionship.isMyFans -> {
                // 已关注
                binding.ivFollowStatus.setImageResource(R.drawable.live_red_paper_followed)
            }
            !realtionship.isFollowed && !realtionship.isMyFans -> {
                // 未关注
                binding.ivFollowStatus.setImageResource(R.drawable.live_red_paper_unfollow)
            }
            realtionship.isFollowed && realtionship.isMyFans -> {
                // 互相关注
                binding.ivFollowStatus.setImageResource(R.drawable.live_red_paper_follow_each)
            }
            else -> {
                // 粉丝
                binding.ivFollowStatus.setImageResource(R.drawable.live_red_paper_refollow)
            }
        }
    }

    /**
     * Reveals the open button and sizes its label by language: GAIN_TEXT_SIZE for Chinese,
     * otherwise the smaller GAIN_TEXT_SIZE_EN. The textSize setter reads these values as sp.
     */
    private fun showOpenView() {
        binding.apply {
            flOpen.visibility = View.VISIBLE
            if (MultiLanguage.isZh()) {
                binding.tvGain.textSize = GAIN_TEXT_SIZE
            } else {
                binding.tvGain.textSize = GAIN_TEXT_SIZE_EN
            }
        }
    }

    /**
     * Styles the single row that matches the condition type. When the condition is done, the row
     * gets a transparent shadow and the shape_c6e6e2 background; otherwise it gets the tinted
     * shadow and shape_redpaper_btn_bg. The host setters call this again after they change done.
     */
    private fun updateConditionView() {
        redpacket?.apply {
            condition?.apply {
                when (redpacket?.condition?.typeValue) {
                    LiveRedpacketConditionItem.TYPE_NONE -> {
                        //do nothing
                    }
                    LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER -> {
                        // An anchor gets no follow row. Only the button background is set, and the
                        // method returns.
                        if (isAnchor) {
                            binding.btFollow.setBackgroundResource(R.drawable.shape_c6e6e2_corner_25dp)
                            return
                        }
                        binding.apply {

                            llFollowAnchor.visibility = View.VISIBLE
                            slFollow.apply {
                                setShadowColor(if (done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                            }
                            btFollow.apply {
                                setBackgroundResource(if (done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)
                            }
                        }
                    }
                    LiveRedpacketConditionItem.TYPE_SHARE -> {
                        binding.apply {
                            // When sharing is unavailable, the share row is INVISIBLE rather than
                            // GONE, so it still takes up its space.
                            llShareRoom.visibility = if (ShareBridge.canShare())  View.VISIBLE else View.INVISIBLE
                            slShare.apply {
                                setShadowColor(if (done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                            }
                            btShare.apply {
                                setBackgroundResource(if (done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)
                            }
                        }
                    }
                    LiveRedpacketConditionItem.TYPE_COMMENT -> {
                        binding.apply {
                            llThank.visibility = View.VISIBLE
                            // The row text carries the comment the viewer is asked to send, taken
                            // from condition.content.
                            tvThank.text = String.format(
                                getString(R.string.live_redpaper_condition_coment),
                                redpacket?.condition?.content
                            )
                            slThank.apply {
                                setShadowColor(if (done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                            }
                            btThank.apply {
                                setBackgroundResource(if (done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)
                            }
                        }
                    }
                    // The gift row shows the gift icon and the count needed; for example,
                    // giftCount 3 gives "x3". An anchor gets no gift row.
                    LiveRedpacketConditionItem.TYPE_GIVE_GIFT -> {
                        if (isAnchor) {
                            binding.btFollow.setBackgroundResource(R.drawable.shape_c6e6e2_corner_25dp)
                            return
                        }
                        binding.apply {
                            val gift = giftDao.get(condition.giftId, -1)
                            llSendGift.visibility = View.VISIBLE
                            ivGift.loadImage(gift?.icon)
                            tvGiftCount.text = "x${condition.giftCount}"
                            slSendGift.apply {
                                setShadowColor(if (done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                            }
                            btSendGift.apply {
                                setBackgroundResource(if (done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches to the result panel. The totals become INVISIBLE and keep their space, and the open
     * button becomes GONE. A condition row changes only if it is visible, so a GONE row stays
     * GONE.
     */
    private fun hideBeforeOpenView() {
        binding.apply {
            llGain.visibility = View.VISIBLE
            llTotalDiamond.visibility = View.INVISIBLE
            llTotalCount.visibility = View.INVISIBLE
            flOpen.visibility = View.GONE
            if (llFollowAnchor.visibility == View.VISIBLE) {
                llFollowAnchor.visibility = View.INVISIBLE
            }
            if (llShareRoom.visibility == View.VISIBLE) {
                llShareRoom.visibility = View.INVISIBLE
            }
            if (llThank.visibility == View.VISIBLE) {
                llThank.visibility = View.INVISIBLE
            }
            if (llSendGift.visibility == View.VISIBLE) {
                llSendGift.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Built on the first prompt and then reused, so its texts, including any gift image span, stay
     * those of that first build.
     */
    private var undoneDialog: DorbetiaDialog? = null

    /**
     * Returns false when the packet or its condition is null, or when the condition is done, which
     * lets the grab go ahead. Otherwise it returns true, even when no context is available to
     * build the prompt, except for an anchor facing a follow or gift condition.
     */
    private fun showConditionUndoneDialog(): Boolean {
        redpacket?.apply {
            return if (condition?.done == false) {
                var content = ""
                var confirmText = ""
                var spannableText: SpannableStringBuilder? = null
                when (redpacket?.condition?.typeValue) {
                    LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER -> {
                        // An anchor's follow or gift condition never blocks the grab.
                        if (isAnchor) return false
                        content = getString(R.string.live_redpaper_condition_tip_follow)
                        confirmText = getString(R.string.live_redpaper_condition_btn_follow)
                    }
                    LiveRedpacketConditionItem.TYPE_SHARE -> {
                        content = getString(R.string.live_redpaper_condition_tip_share)
                        confirmText = getString(R.string.live_redpaper_condition_btn_share)
                    }
                    LiveRedpacketConditionItem.TYPE_COMMENT -> {
                        content = String.format(
                            getString(R.string.live_redpaper_condition_tip_comment),
                            redpacket?.condition?.content
                        )
                        confirmText = getString(R.string.live_redpaper_condition_btn_send)
                    }
                    LiveRedpacketConditionItem.TYPE_GIVE_GIFT -> {
                        if (isAnchor) return false
                        // The gift tip goes in as spannable text; the plain content stays empty
                        val giftTip = String.format(
                            getString(R.string.live_redpaper_condition_tip_gift),
                            redpacket?.condition?.giftCount
                        )
                        spannableText = SpannableStringBuilder(giftTip)
                        // Each ★ in the formatted tip is covered by the gift icon. If the gift is
                        // not found, or glideHelper has no bitmap for its icon, the star stays as
                        // text.
                        val pattern: Pattern = Pattern.compile("★")
                        val matcher = pattern.matcher(giftTip)
                        while (matcher.find()) {
                            giftDao.get(redpacket?.condition?.giftId ?: 0, -1)?.apply {
                                // Reads the fragment's context once. Without a context, no span is
                                // added.
                                val context = context
                                icon?.let { glideHelper.get(it) }?.apply {
                                    if (context != null) {
                                        spannableText.setSpan(
                                            ImageSpan(
                                                context,
                                                this
                                            ).apply {
                                                // Replaces the bounds the span would otherwise take
                                                // from the bitmap, so the icon draws 20dp square
                                                // next to the text.
                                                drawable.bounds = Rect(
                                                    0,
                                                    0,
                                                    dp2px(20),
                                                    dp2px(20)
                                                )
                                            },
                                            matcher.start(),
                                            matcher.end(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }
                        }
                        confirmText = getString(R.string.live_redpaper_condition_btn_give)
                    }
                }
                // The prompt is built only when a context is available. Without one, nothing is
                // shown, but the method still returns true.
                if (undoneDialog == null) {
                    context?.apply {
                        undoneDialog = DorbetiaDialog.Builder(
                            this,
                            "",
                            content,
                            spannableText,
                            confirmText,
                            getString(R.string.live_redpaper_condition_btn_no),
                            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                                // Hands the condition to the host listener, the same path the
                                // condition buttons take, but without their done check.
                                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                                    redpacket?.apply {
                                        condition?.let {
                                            onDealConditionListener?.invoke(it)
                                        }
                                    }
                                }
                            },
                            onNegative = object : DorbetiaDialog.SingleButtonCallback {
                                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                                    //do nothing
                                }
                            }
                        ).build()

                    }
                }
                // Shows the prompt only when it is not already showing. A touch outside it does
                // not dismiss it.
                undoneDialog?.apply {
                    if (!isShowing) {
                        setCanceledOnTouchOutside(false)
                        show()
                    }
                }
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * Lets the host push the follow state in. The call is ignored unless the condition is follow,
     * and unlike changeConditionStatus it can set done back to false. The redraw waits for isAdded
     * because it uses the binding.
     */
    fun setIsFollowStreamer(followed: Boolean) {
        if (redpacket?.condition?.typeValue == LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER) {
            redpacket?.condition?.done = followed
            if (isAdded) {
                updateConditionView()
            }
        }
    }

    /**
     * Marks the condition done only for a matching packet id, but redraws whenever the dialog is
     * added, whatever the id.
     */
    fun changeConditionStatus(id: String) {
        if (id == redpacket?.id) {
            redpacket?.condition?.done = true
        }
        if (isAdded) {
            updateConditionView()
        }
    }

    /**
     * Sends the grab result label as the tracked event's RESULT column.
     */
    private fun trackPopupGrabRedpaperClick(result: String) {
        val data = SaData().apply {
            putString(SaCol.RESULT, result)
        }
        SaUtils.track(SaPage.LiveroomPopupGrabredpacketclick, data)
    }


    /**
     * An inner class so it sits inside the dialog. Its list is the receiveList instance the
     * observer refills.
     */
    inner class ReceiveRedpaperAdapter(var list: List<LiveRedpacketReceiveItem> = ArrayList()) :
        RecyclerView.Adapter<ReceiveRedpaperAdapter.ReceiveVH>() {
        inner class ReceiveVH(val binding: ItemReceiveRedpaperBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiveVH {
            return ReceiveVH(
                ItemReceiveRedpaperBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ReceiveVH, position: Int) {
            val item = list[position]
            holder.binding.apply {
                tvDiamond.text = item.diamond.toString()
                ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(item.receiver.icon, QiniuUtils.WIDTH_200))
                tvName.text = item.receiver.nickname
            }
        }
    }

    /**
     * Fixes the window at 250dp wide with a wrapping height. By this point the dialog and its
     * window exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_REDPACKET = "redpacket"
        private const val KEY_IS_ANCHOR = "isAnchor"
        private const val KEY_MY_ID = "myId"
        private const val KEY_ROOM_ID = "roomId"

        /**
         * Label sizes for the open button, chosen in showOpenView.
         */
        private const val GAIN_TEXT_SIZE = 35f
        private const val GAIN_TEXT_SIZE_EN = 15.5f

        /**
         * The only place the arguments are filled. The values go through the bundle, which
         * survives fragment recreation, and onCreate reads them back from there.
         */
        fun create(redpacket: LiveRedpacketItem, isAnchor: Boolean, myId: String, roomId: Int): RedPaperDialog {
            val dialog = RedPaperDialog()
            val args = Bundle()
            args.putParcelable(KEY_REDPACKET, redpacket)
            args.putBoolean(KEY_IS_ANCHOR, isAnchor)
            args.putString(KEY_MY_ID, myId)
            args.putInt(KEY_ROOM_ID, roomId)
            dialog.arguments = args
            return dialog
        }
    }

}
