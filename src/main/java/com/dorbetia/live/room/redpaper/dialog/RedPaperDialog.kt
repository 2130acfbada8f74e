package com.dorbetia.live.room.redpaper.dialog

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
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.account.AccountRelationship
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketReceiveItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.DialogRedPaperBinding
import com.dorbetia.live.databinding.ItemReceiveRedpaperBinding
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.CountDownProgressBar
import com.dorbetia.teledata.SaUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * Full-screen dialog for one live-room red packet. It reads the packet, the viewer's role, the
 * viewer's id and the room id from its arguments. It then shows either a start countdown or the
 * open button, along with the packet's condition row. Tapping open checks login and the condition
 * first, and only then asks RedpacketViewModel to receive the packet. Results come back through
 * LiveData observers, which swap the panels, post finish events and record analytics. Condition
 * progress made outside the dialog is pushed in through setIsFollowStreamer and
 * changeConditionStatus, which redraw the condition row.
 */
class RedPaperDialog :
    FullScreenDialogFragment2<DialogRedPaperBinding>() {
    /**
     * Both view models come from viewModels(), so they are scoped to this fragment; liveViewModel
     * here is this dialog's own instance, and its followLiveData only reflects follow calls made
     * through it.
     */
    private val viewModel: RedpacketViewModel by viewModels()
    private val liveViewModel: LiveViewModel by viewModels()
    /**
     * Filled only in onCreate from the arguments; several click handlers use redpacket!!, so the
     * dialog expects to be built through create().
     */
    private var redpacket: LiveRedpacketItem? = null
    private var myId: String? = null
    private var isAnchor = false
    /**
     * Receives the packet's condition when the user taps an unmet condition button or the positive
     * button of the undone prompt; the receiver decides how the condition is carried out.
     */
    internal var onDealConditionListener: ((conditionItem: LiveRedpacketConditionItem) -> Unit)? =
        null
    private val receiveAdapter by lazy { ReceiveRedpaperAdapter() }
    private val giftDao = GiftDAO()
    private val glideHelper by lazy { GlideImageHelper(requireContext()) }
    /**
     * Built once, on the first blocked open tap, and reused afterwards, so its text is the one
     * computed on that first build.
     */
    private var undoneDialog: DorbetiaDialog? = null
    /**
     * Stays null until relationshipLiveData delivers; until then, taps on the follow icon do
     * nothing.
     */
    private var curRelatonship: AccountRelationship? = null
    /**
     * Passed to FollowHelper.follow; it is 0 when the argument is missing.
     */
    private var roomId  = 0

    companion object {
        /**
         * The values go into arguments rather than fields so that they survive fragment
         * recreation; the keys must match the ones read back in onCreate.
         */
        fun create(redpacket: LiveRedpacketItem, isAnchor: Boolean, myId: String, roomId: Int): RedPaperDialog {
            return RedPaperDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("redpacket", redpacket)
                    putBoolean("isAnchor", isAnchor)
                    putString("myId", myId)
                    putInt("roomId",roomId)
                }
            }
        }

        /**
         * Looks only at the fragments attached directly to the given manager and returns the first
         * RedPaperDialog, or null when there is none.
         */
        fun find(fm: FragmentManager): RedPaperDialog? = fm.fragments.mapNotNull {
            if (it is RedPaperDialog) return@mapNotNull it
            null
        }.firstOrNull()
    }

    /**
     * Same effect as assigning onDealConditionListener directly.
     */
    fun setOnDealConditionListener(onDealConditionListener: (conditionItem: LiveRedpacketConditionItem) -> Unit) {
        this.onDealConditionListener = onDealConditionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redpacket = arguments?.getParcelable("redpacket")
        isAnchor = arguments?.getBoolean("isAnchor") ?: false
        myId = arguments?.getString("myId")
        // The default of 0 covers a missing key, and the elvis operator covers missing arguments.
        roomId = arguments?.getInt("roomId", 0) ?: 0
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DialogRedPaperBinding {
        return DialogRedPaperBinding.inflate(inflater, container, false)
    }

    /**
     * The relationship request runs only when the sender is not the current user; as a result,
     * ivFollowStatus stays hidden on the viewer's own packets, because only onFollowChange makes
     * it visible.
     */
    override fun initView() = binding.run{
        rvGainDetail.adapter = receiveAdapter

        redpacket?.run {
            tvTotalDiamond.text = totalDiamond.toString()
            tvTotalCount.text = String.format(getString(R.string.live_redpaper_rob_count), totalCount)
            sender?.run {
                ivAvatar.loadImageCircle(icon)
                tvName.text = nickname
                if (myId != accountId) {
                    viewModel.reqRelationship(accountId)
                }
            }
        }


        //礼物类型的条件
        if(redpacket?.condition?.typeValue == LiveRedpacketConditionItem.TYPE_GIVE_GIFT){
            // Loads the gift icon through the same glideHelper whose get() is later used to build
            // the gift prompt; when get() returns no bitmap, the star in that prompt stays as
            // plain text.
            val gift = giftDao.get(redpacket!!.condition!!.giftId, -1)
            if(gift != null){
                gift.icon?.let {
                    glideHelper.load(it, RedPaperDialogGiftIconCallback())
                }
            }
        }

        // Status 0 may still be waiting for its start time, while 1, 2 and 3 go straight to the
        // open view; any other status, or a null packet, shows neither the open view nor the
        // condition row.
        when(redpacket?.status){
            0 -> {
                // startTime is compared in seconds. For example, with startTime 1000 and a clock
                // of 995500 ms, the clock gives 995, diff is 5, and the countdown runs for 5000
                // ms; a diff of 0 or less skips the countdown.
                val diff = redpacket!!.startTime - (getCurTsTime()/1000).toInt()
                if(diff <= 0) {
                    //直接显示翻红包View
                    showOpenView()
                    updateConditionView()
                }else{
                    //显示倒计时View
                    progressRedPaper.colorArray = intArrayOf(Color.parseColor("#FFFFBE81"), Color.parseColor("#FFFFECDD"))
                    // Only the open button waits for the countdown; the condition row is drawn
                    // right away by updateConditionView below.
                    progressRedPaper.setDuration(diff * 1000, object : CountDownProgressBar.OnFinishListener {
                        override fun onFinish() {
                            //显示翻红包View
                            showOpenView()

                        }

                    })
                    updateConditionView()
                }
            }
            1,
            2,
            3,
            -> {
                //直接显示翻红包View
                showOpenView()
                updateConditionView()
            }
        }
    }


    /**
     * Only the text size of tvGain depends on the language: 35 when MultiLanguage.isZh() is true,
     * and 15.5 otherwise.
     */
    private fun showOpenView() = binding.apply {
        flOpen.visibility = View.VISIBLE
        if(MultiLanguage.isZh()){
            tvGain.setTextSize(35f)
        }else{
            tvGain.setTextSize(15.5f)
        }
    }

    /**
     * Shows the row for the condition type and styles it by done: a transparent shadow with the
     * grey background when done, and a tinted shadow with the red button background otherwise. It
     * never hides a row, so calling it again after a done change only restyles what is already
     * shown.
     */
    private fun updateConditionView() = binding.apply {
        if(redpacket?.condition == null){
            return@apply
        }
        val condition = redpacket!!.condition!!
        if(redpacket?.condition?.typeValue == LiveRedpacketConditionItem.TYPE_NONE){
            return@apply
        }

        when(redpacket?.condition?.typeValue){
            LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER -> {
                //关注主播类型的条件
                if(isAnchor){
                    //大主播不显示关注按钮条件，显示该按钮
                    btFollow.setBackgroundResource(R.drawable.shape_c6e6e2_corner_25dp)
                }else{
                    // For the viewer, the follow row is shown and styled; for the anchor, only
                    // btFollow is restyled.
                    llFollowAnchor.visibility = View.VISIBLE
                    slFollow.setShadowColor(if(condition.done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                    btFollow.setBackgroundResource(if(condition.done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)

                }
            }
            LiveRedpacketConditionItem.TYPE_SHARE -> {
                //分享主播类型的条件
                llShareRoom.visibility = if(ShareBridge.canShare()) View.VISIBLE else View.INVISIBLE
                    slShare.setShadowColor(if(condition.done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                    btShare.setBackgroundResource(if(condition.done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)
            }

            LiveRedpacketConditionItem.TYPE_COMMENT -> {
                //发送评论
                llThank.visibility = View.VISIBLE
                // The condition content is filled into the localized template.
                tvThank.text = String.format(getString(R.string.live_redpaper_condition_coment), redpacket?.condition?.content)
                slThank.setShadowColor(if(condition.done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                btThank.setBackgroundResource(if(condition.done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)
            }

            LiveRedpacketConditionItem.TYPE_GIVE_GIFT -> {
                if(isAnchor){
                    //送礼
                    //大主播不显示赠送按钮条件，显示该按钮
                    btFollow.setBackgroundResource(R.drawable.shape_c6e6e2_corner_25dp)
                }else{
                    llSendGift.visibility = View.VISIBLE
                    // A gift id missing from the DAO leaves gift null, and loadImage then gets a
                    // null icon.
                    val gift = giftDao.get(condition.giftId, -1)
                    ivGift.loadImage(gift?.icon)
                    tvGiftCount.text = "x${condition.giftCount}"
                    slSendGift.setShadowColor(if(condition.done) Color.TRANSPARENT else Color.parseColor("#33380004"))
                    btSendGift.setBackgroundResource(if(condition.done) R.drawable.shape_c6e6e2_corner_25dp else R.drawable.shape_redpaper_btn_bg)
                }
            }
        }
    }


    /**
     * Runs on every receive result. A row is turned INVISIBLE only when it is VISIBLE, so rows
     * that were never shown keep their layout state. flOpen becomes GONE, so the open button
     * cannot be tapped again.
     */
    private fun hideBeforeOpenView() = binding.apply {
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

    /**
     * The four condition buttons share the same rule: when the condition is already done, the tap
     * is only tracked; otherwise, the condition goes to onDealConditionListener.
     */
    override fun bindListener() = binding.run {
        btFollow.setOnClickListener {
            //处理完成条件回调
            if(redpacket?.condition != null && (redpacket?.condition?.done == true)){
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            onDealConditionListener?.invoke(redpacket!!.condition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btShare.setOnClickListener {
            //处理完成条件回调
            if(redpacket?.condition != null && (redpacket?.condition?.done == true)){
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            onDealConditionListener?.invoke(redpacket!!.condition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        btThank.setOnClickListener {
            //处理完成条件回调
            if(redpacket?.condition != null && (redpacket?.condition?.done == true)){
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            onDealConditionListener?.invoke(redpacket!!.condition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        btSendGift.setOnClickListener {
            //处理完成条件回调
            if(redpacket?.condition != null && (redpacket?.condition?.done == true)){
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            onDealConditionListener?.invoke(redpacket!!.condition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Switches from the gain panel to the detail list; the rows arrive later through
        // receiveListLiveData.
        btDetail.setOnClickListener {
            llGain.visibility = View.GONE
            llDetail.visibility = View.VISIBLE
            //请求领取的列表
            viewModel.queryRedpacketById(redpacket!!.id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The order of the steps matters: login is checked first, then the condition prompt, and
        // receiveRedpacket is called only when both pass.
        flOpen.setAntiShakeListener {
            if(!LiveCheckLoginUtils.checkLogin(context, "红包弹窗#抢")){
                return@setAntiShakeListener
            }
            //检查是否已完成条件任务的前置条件
            if (showConditionUndoneDialog()) {
                return@setAntiShakeListener
            }
            viewModel.receiveRedpacket(redpacket!!.id)
        }

        // Acts only when both the sender and the cached relationship are known; the new follow
        // state comes back through liveViewModel.followLiveData.
        ivFollowStatus.setAntiShakeListener {
            redpacket?.sender?.let { sender ->
                curRelatonship?.let {
                    if(!it.isFollowed){
                        FollowHelper.follow(sender.accountId, roomId, "RedPaperDialog",this@RedPaperDialog.liveViewModel)
                    }else{
                        liveViewModel.follow(sender.accountId, it.isFollowed)
                    }
                }
            }
        }
    }


    /**
     * 检查是否完成了条件任务
     * return true 条件未完成
     * return false 条件已完成
     */
    private fun showConditionUndoneDialog(): Boolean {
        // Returns false when there is no condition, when it is done, or, for the follow and gift
        // types, when the viewer is the anchor; these are the cases where opening may go ahead.
        if(redpacket?.condition == null){
            return false
        }
        if(redpacket?.condition?.done == true){
            return false
        }
        // For the gift type, the prompt text goes in title and is used as contentSpan, while
        // message stays empty; the other types use message.
        var title: CharSequence? = null
        var message: CharSequence = ""
        var yesText = ""
        when (redpacket!!.condition!!.typeValue) {
            LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER -> {
                if (isAnchor) {
                    return false
                }
                //是否关注主播
                message = getString(R.string.live_redpaper_condition_tip_follow)
                yesText = getString(R.string.live_redpaper_condition_btn_follow)
            }
            LiveRedpacketConditionItem.TYPE_SHARE -> {
                //分享直播间
                message = getString(R.string.live_redpaper_condition_tip_share)
                yesText = getString(R.string.live_redpaper_condition_btn_share)
            }

            LiveRedpacketConditionItem.TYPE_COMMENT -> {
                //留言
                message =  String.format(getString(R.string.live_redpaper_condition_tip_comment), redpacket?.condition?.content)
                yesText = getString(R.string.live_redpaper_condition_btn_send)
            }
            LiveRedpacketConditionItem.TYPE_GIVE_GIFT -> {
                //是否送礼
                if(isAnchor){
                    return false
                }
                val msg = String.format(
                    getString(R.string.live_redpaper_condition_tip_gift),
                    redpacket?.condition?.giftCount
                )
                // Spans are set on the builder, which wraps msg, while matcher positions come from
                // msg itself; both hold the same characters, so the offsets line up.
                val spannable = SpannableStringBuilder(msg)
                title = spannable
                //将★替换成礼物图标
                val pm = Pattern.compile("★")
                val matcher = pm.matcher(msg)
                // Each ★ in the localized text is covered by a 20dp-square image span of the gift
                // icon. The span is skipped when the context is gone or glideHelper.get returns no
                // bitmap.
                while (matcher.find()) {
                    val gift = giftDao.get(redpacket?.condition?.giftId?:0, -1)
                    val context = context
                    val bitmap = gift?.icon?.let { glideHelper.get(it) }
                    if (context != null && bitmap != null) {
                        val w = dp2px(20)
                        val h = dp2px(20)
                        val rect =
                            Rect(0, 0, w, h)
                        val span = ImageSpan(context, bitmap)
                        span.drawable.bounds = rect
                        spannable.setSpan(
                            span,
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                yesText = getString(R.string.live_redpaper_condition_btn_give)
            }
        }
        // Once built, the dialog keeps the message, span and button texts from the first condition
        // it saw.
        if (undoneDialog == null) {
            undoneDialog = context?.let {
                DorbetiaDialog.Builder(
                    it,
                    title = "",
                    content=message,
                    contentSpan=title,
                    positiveText = yesText,
                    negativeText = getString(R.string.live_redpaper_condition_btn_no),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            redpacket?.condition?.let { condition ->
                                onDealConditionListener?.invoke(condition)
                            } }},
                    onNegative = RedPaperDialogConditionUndoneNegativeCallback())
                    .build()
            }

        }
        // Avoids showing it twice on repeated taps; outside touches are ignored, so the user must
        // pick one of the buttons.
        undoneDialog?.run {
            if(!isShowing){
                setCanceledOnTouchOutside(false)
                show()
            }
        }
        // True tells the open handler to stop before calling receiveRedpacket.
        return true
    }

    /**
     * Observers are tied to this fragment's lifecycle, so updates arrive only while the fragment
     * is active.
     */
    override fun observe() {
        viewModel.receiveLiveData.observe(this, DefaultObserver {
            // Every result first removes the open button and the totals, and shows llGain, so
            // exactly one result layout below is shown inside it.
            hideBeforeOpenView()
            when (it.result) {
                2 -> {
                    //过期
                    binding.layoutGainTimeout.visibility = View.VISIBLE
                    redpacket?.let { redpacket ->
                        lifecycleScope.launch(block = RedpaperExpiredFinishEmitter(redpacket))
                    }
                    trackPopupGrabRedpaperClick("已过期")

                }
                3 -> {
                    // This result shows no result layout of its own; only the analytics event is
                    // sent.
                    trackPopupGrabRedpaperClick("未达到门槛")

                }
                1 -> {
                    //领取成功
                    binding.layoutGainSuccess.visibility = View.VISIBLE
                    // The amount received comes from the result's diamond field, not from the
                    // packet total.
                    binding.tvGainDiamond.text = it.diamond.toString()
                    redpacket?.let { redpacket ->
                        lifecycleScope.launch(block = RedpaperGainedFinishEmitter(redpacket))
                    }
                    trackPopupGrabRedpaperClick("抢到")

                }
                5 -> {
                    //未抢到
                    binding.layoutGainNothing.visibility = View.VISIBLE
                    redpacket?.let { redpacket ->
                        EventBus.getDefault().post(RedpaperFinishEvent(redpacket, 5)) }
                    trackPopupGrabRedpaperClick("未抢到")

                }
                4 -> {
                    //已抢到
                    binding.layoutGained.visibility = View.VISIBLE
                    redpacket?.let { redpacket ->
                        EventBus.getDefault().post(RedpaperFinishEvent(redpacket, 4)) }
                }
            }

        })

        viewModel.receiveListLiveData.observe(this, DefaultObserver {
            // Replaces the whole list every time; it is not merged with earlier rows.
            receiveAdapter.setList(it)
        })

        // The cached relationship is what the follow icon's click handler reads to choose between
        // FollowHelper.follow and liveViewModel.follow.
        viewModel.relationshipLiveData.observe(this, DefaultObserver {
            curRelatonship = it
            onFollowChange(it)
        })

        liveViewModel.followLiveData.observe(this, DefaultObserver{
            // Only isFollowed is copied into the cached relationship, so isMyFans keeps its value
            // from the last relationship load.
            curRelatonship?.isFollowed = it.isFollowed
            curRelatonship?.let {
                onFollowChange(it)
            }
            // The toast is shown when the result is followed and its isInBlack flag is set.
            if(it.isFollowed && it.isInBlack){
                toast(R.string.live_remove_black_list_tips_2)
            }
        })
    }


    /**
     * Picks one of four icons from isFollowed and isMyFans: followed only gives followed, neither
     * gives unfollow, both give follow_each, and fans only gives refollow.
     */
    private fun onFollowChange(it: AccountRelationship) = binding.apply{
        ivFollowStatus.visibility =View.VISIBLE
        if (it.isFollowed && !it.isMyFans) {
            ivFollowStatus.setImageResource(R.drawable.live_red_paper_followed)
        } else if (!it.isFollowed && !it.isMyFans) {
            ivFollowStatus.setImageResource(R.drawable.live_red_paper_unfollow)
        } else if (it.isFollowed && it.isMyFans) {
            ivFollowStatus.setImageResource(R.drawable.live_red_paper_follow_each)
        } else {
            ivFollowStatus.setImageResource(R.drawable.live_red_paper_refollow)
        }
    }

    /**
     * Affects only a follow-type condition and can set done back to false. The redraw is skipped
     * while the fragment is not added, and the stored flag is then used by the next
     * updateConditionView and by the click checks.
     */
    fun setIsFollowStreamer(followed: Boolean) {
        val condition = redpacket?.condition
        if (condition != null && condition.typeValue == LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER
        ) {
            condition.done = followed
            if (isAdded) {
                updateConditionView()
            }
        }
    }

    /**
     * Marks done only when the id matches this packet; the redraw runs whenever the fragment is
     * added, even when nothing changed.
     */
    fun changeConditionStatus(id: String) {
        if (id == redpacket?.id){
            redpacket?.condition?.done = true
        }
        if (isAdded) {
            updateConditionView()
        }
    }

    /**
     * Inner class so that it is created lazily as a member of the dialog; the rows are bound from
     * receiveList.
     */
    inner class ReceiveRedpaperAdapter :
        RecyclerView.Adapter<ReceiveRedpaperAdapter.ReceiveVH>() {
        /**
         * Empty until the first setList, so the detail list has no rows before the query answers.
         */
        private var receiveList: List<LiveRedpacketReceiveItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiveVH {
            return ReceiveVH(
                ItemReceiveRedpaperBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return receiveList.size
        }

        override fun onBindViewHolder(holder: ReceiveVH, position: Int) {
            val item = receiveList[position];
            holder.binding.run {
                tvDiamond.text = item.diamond.toString()
                // The receiver icon is passed through QiniuUtils.getVersionUrl with WIDTH_200
                // before being loaded as a circle.
                ivAvatar.loadImageCircle(
                    QiniuUtils.getVersionUrl(
                        item.receiver.icon,
                        QiniuUtils.WIDTH_200
                    )
                )
                tvName.text = item.receiver.nickname
            }
        }

        inner class ReceiveVH(val binding: ItemReceiveRedpaperBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Swaps the reference and redraws every row; there is no item diffing, so the passed list
         * should not be changed afterwards.
         */
        fun setList(list: List<LiveRedpacketReceiveItem>) {
            receiveList = list;
            notifyDataSetChanged()
        }
    }

    /**
     * Sends one event on SaPage.LiveroomPopupGrabredpacketclick with the result text under
     * SaCol.RESULT.
     */
    private fun trackPopupGrabRedpaperClick(result: String) {
        val ext = SaData()
        ext.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.LiveroomPopupGrabredpacketclick, ext)
    }
}
