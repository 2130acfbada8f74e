package com.dorbetia.live.push.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.image.ZpImageUtils
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.R
import com.dorbetia.live.base.ext.collectIn
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.call.LiveCallRoomItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.push.databinding.DialogS2sCallableListBinding
import com.dorbetia.live.push.event.OpenSearchCallableEvent
import com.dorbetia.live.push.fragment.SearchLinkFragment
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.call.CallSettingDialog
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import com.dorbetia.base.library.R as LibR
import com.dorbetia.live.push.R as PushR
import com.dorbetia.resource.R as ResR

/**
 * Bottom sheet for picking streamers to call. It holds up to four SearchLinkFragment pages and a
 * strip of seat avatars fed by the room's call state. The fields set in showS2sDialog are copied
 * into the pages during initView, so they must be assigned before the dialog is shown; changing
 * them afterwards does not reach pages that are already configured.
 */
class S2sCallableListDialog : BaseBottomCompatDialogFragment() {
    /**
     * Assigned in initView; the title click handlers and the navigator count read it, so nothing
     * may touch it before initView has run.
     */
    private lateinit var pagerAdapter: PagerAdapter
    private var closeLinkClickListener: (() -> Unit)? = null
    private var onAvatarClickListener: ((CallTargetItem) -> Unit)? = null

    /**
     * Stays null unless showRookieFragment was true when initView ran, which is why
     * setOnAvatarClickListener reaches it only through a safe call.
     */
    private var rookieFragment: SearchLinkFragment? = null //新手
    private var showCloseLink = false
    private var showRookieFragment = false
    /**
     * The three fixed pages are built with the dialog itself, so setOnAvatarClickListener can
     * configure them even before the view exists.
     */
    private val currentOnLineFragment = SearchLinkFragment() //当前在线
    private val recentLinkFragment = SearchLinkFragment() //最近连线
    private val friendFragment = SearchLinkFragment() //星级好友
    /**
     * Defaults to true, but showS2sDialog overwrites it with its own default of false when no
     * value is passed.
     */
    private var forceRefresh = true
    private var callModeEnum = LiveCallModeEnum.MODE_TWO  //当前房间的连麦模式

    /**
     * -1 means no call state has arrived yet. The first emission only records the count, so
     * opening the dialog while the seats are already full does not close it.
     */
    private var lastLinkCount = -1
    private val binding: DialogS2sCallableListBinding by viewBinding()
    /**
     * Each page gets a lambda that calls this property when invoked, so a value assigned after
     * initView still reaches the pages.
     */
    var getStreamerCalledType: () -> Int = { 0 }
    private var roomId = 0
    private val callResultListener = {

    }

    /**
     * Seventy percent of the screen height, truncated; a 2400 px screen gives 1680.
     */
    override fun contentHeight(): Int {
        return (ZpScreenUtils.getScreenHeight() * 0.7f).toInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the dialog window exists; before that, dialog or window may be null and the
        // call is skipped.
        dialog?.window?.setWindowAnimations(R.style.bottom_slide_dialog_style)
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun initView() {
        currentOnLineFragment.title = getString(ResR.string.live_link_current_on_line)
        currentOnLineFragment.type = 1
        currentOnLineFragment.forceRefresh = forceRefresh
        currentOnLineFragment.setCallResultListener(callResultListener)
        currentOnLineFragment.callModeEnum = callModeEnum
        currentOnLineFragment.roomId=roomId
        recentLinkFragment.title = getString(ResR.string.live_link_recent_link)
        recentLinkFragment.type = 2
        recentLinkFragment.forceRefresh = forceRefresh
        recentLinkFragment.setCallResultListener(callResultListener)
        recentLinkFragment.callModeEnum = callModeEnum
        recentLinkFragment.roomId=roomId
        friendFragment.title = getString(ResR.string.live_link_star_friends)
        friendFragment.type = 3
        friendFragment.forceRefresh = forceRefresh
        friendFragment.setCallResultListener(callResultListener)
        friendFragment.callModeEnum = callModeEnum
        friendFragment.roomId=roomId
        // Page order is friends, recent, current online, and the rookie page is appended as index
        // 3. titleList below must keep exactly this order, because titles are looked up by pager
        // position.
        pagerAdapter = PagerAdapter(this).apply {
            fragments.addAll(listOf(friendFragment, recentLinkFragment, currentOnLineFragment))
            fragments.forEach {
                it.getStreamerCalledType = { getStreamerCalledType() }
            }
        }

        // Indexed by getTitleView, so each added page needs a matching title; a page without one
        // would throw an index exception.
        val titleList = mutableListOf(
            getString(ResR.string.live_link_star_friends),
            getString(ResR.string.live_link_recent_link),
            getString(ResR.string.live_link_current_on_line),

        )
        if (showRookieFragment) { //是否开启新手连线
            rookieFragment = SearchLinkFragment().apply {
                this@S2sCallableListDialog.onAvatarClickListener?.let {
                    this.onAvatarClickListener = it
                }
                title = this@S2sCallableListDialog.getString(ResR.string.live_rookie_title)
                type = 4
                forceRefresh = this@S2sCallableListDialog.forceRefresh
                setCallResultListener(this@S2sCallableListDialog.callResultListener)
                callModeEnum = this@S2sCallableListDialog.callModeEnum
                roomId = this@S2sCallableListDialog.roomId
            }
            pagerAdapter.fragments.add(rookieFragment!!)
            titleList.add(getString(ResR.string.live_rookie_title))
        }
        binding.apply {
            val commonNavigator = CommonNavigator(context)
            //此处只对RKZ (isRuOrRkz=true)进行特殊处理，其他地方该是什么样就还是什么样
            commonNavigator.isAdjustMode = !GlobalDirectionUtil.isRuOrRkz()
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // Taken from the adapter, so the rookie tab appears only when its fragment was
                    // added.
                    return pagerAdapter.itemCount
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    return ColorFlipPagerTitleView(context).apply {
                        setPadding(0, 0, 0, 0)
                        gravity = Gravity.CENTER
                        typeface = TypeFaceHelper.getCurrentTypeface()
                        text = titleList[index]
                        setNormalTextSize(15f)
                        setSelectedTextSize(15f)
                        setNormalColor(getColorGlobal(LibR.color.T_300))
                        setSelectedColor(getColorGlobal(LibR.color.T_100))
                        setIncludeFontPadding(false)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        if (GlobalDirectionUtil.isRuOrRkz()) { //此处只对RKZ进行特殊处理
                            setPadding(6.dp, 0, 6.dp, 0)
                        }
                        // Tapping a title selects its page and also asks that page to refresh,
                        // even when it is already selected.
                        setOnClickListener {
                            viewPager.currentItem = index
                            pagerAdapter.refreshPage(index)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at the fixed lineWidth of 10 dp instead of
                        // the title width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = 10.dpf
                        lineHeight = 3.dpf
                        roundRadius = 2.dpf
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(getColorGlobal(LibR.color.T_100))
                        this.yOffset = 6.dpf
                    }
                }

            }


            // The number of visible seats is the mode's total minus one for this room: four-way
            // shows three seats, three-way shows two, and two-way hides the strip.
            when (callModeEnum) {
                LiveCallModeEnum.MODE_FOUR -> {
                    tvTitle.text = getString(ResR.string.live_anchor_link_mode_4)
                    linkSeatContainer.visibility = View.VISIBLE
                    seat0.visibility = View.VISIBLE
                    seat1.visibility = View.VISIBLE
                    seat2.visibility = View.VISIBLE
                }
                LiveCallModeEnum.MODE_THREE -> {
                    tvTitle.text = getString(ResR.string.live_anchor_link_mode_3)
                    linkSeatContainer.visibility = View.VISIBLE
                    seat0.visibility = View.VISIBLE
                    seat1.visibility = View.VISIBLE
                    seat2.visibility = View.GONE
                }
                LiveCallModeEnum.MODE_TWO -> {
                    tvTitle.text = getString(ResR.string.live_anchor_link_mode_2)
                    linkSeatContainer.visibility = View.GONE
                }
            }
            closeLinkBtnShadow.visibility = if (showCloseLink) View.VISIBLE else View.GONE
            closeLinkBtn.visibility = if (showCloseLink) View.VISIBLE else View.GONE
            closeLinkBtn.setAntiShakeListener {
                closeLinkClickListener?.invoke()
            }

            viewPager.apply {
                // With at most four pages and a limit of 3, every page stays alive around the
                // starting page, so switching tabs does not recreate them.
                offscreenPageLimit = 3
                adapter = pagerAdapter
                indicator.navigator = commonNavigator
                bind(indicator)
                // Opens on the rookie page when present (index 3), otherwise on the current-online
                // page (index 2).
                currentItem = if (showRookieFragment) {
                    3
                } else {
                    2
                }
                // Refreshes the adapter after the page list is complete.
                pagerAdapter.notifyDataSetChanged()
            }
            ivClose.setAntiShakeListener {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun bindListener() {
        binding.apply {
            ivSetting.setOnClickListener {
                // Uses the fragment's own manager; when it is null, the settings dialog is simply
                // not shown.
                fragmentManager?.let { it1 ->
                    CallSettingDialog().show(it1, "callSettingDialog")
                }
            }
            searchBtnLayout.setOnClickListener {
                // The dialog closes first. The event then carries the call mode and close-button
                // flag, so the search dialog can open with the same setup.
                dismissAllowingStateLoss()//关闭弹窗
                EventBus.getDefault()
                    .post(OpenSearchCallableEvent(callModeEnum, showCloseLink))//打开搜索弹窗
            }
        }


    }

    override fun observe() {
        super.observe()
        // Collection is bound to the view lifecycle scope, so it stops when the dialog's view is
        // destroyed.
        val room = RoomStatusDAO.getInstance(roomId)
        room.liveCallStateFlow.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            Log.d("S2sCallableListDialog", "liveCallStateFlow: $state")
            //筛选出并排序，保证用户顺序不变化
            val userList = state.seats.filter {
                // Keeps other rooms that are waiting or connecting, then sorts by roomId so seats
                // keep their order across emissions. Example: with our roomId 5 and seats 30
                // (connecting), 12 (waiting) and 5, the list becomes [12, 30], so 12 goes to seat0
                // and 30 to seat1.
                it.roomId != roomId && (it.getCallStatusEnum() == CallStatusEnum.WAITING ||
                        it.getCallStatusEnum() == CallStatusEnum.CONNECTING)
            }.sortedBy { it.roomId }
            // Shows capacity against occupancy. Capacity is the mode total minus this room, so a
            // three-way mode with one other streamer gives num 2 and num1 1.
            binding.tvLinkNum.text = getString2(
                ResR.string.live_anchor_link_num,
                mapOf("{num}" to when (callModeEnum) {
                    LiveCallModeEnum.MODE_FOUR -> 3
                    LiveCallModeEnum.MODE_THREE -> 2
                    LiveCallModeEnum.MODE_TWO -> 1
                },
                    "{num1}" to userList.size
                ))

            // Seats beyond the third user are not shown. seat2 is still filled in three-way mode
            // even though it is hidden.
            processSeatInfo(binding.seat0, userList.getOrNull(0))
            processSeatInfo(binding.seat1, userList.getOrNull(1))
            processSeatInfo(binding.seat2, userList.getOrNull(2))
            // Counts every connecting seat, this room included, so it is compared with the full
            // mode size (4, 3 or 2) rather than the seat capacity shown above.
            val nowLinkNum = state.seats.filter { it.getCallStatusEnum()==CallStatusEnum.CONNECTING }.size
            if (lastLinkCount!=-1) {
                // Closes only when the count rises to the full size. For example, in two-way mode
                // going from 1 to 2 connecting seats dismisses the dialog, but a count that stays
                // at 2 does not.
                if (lastLinkCount < nowLinkNum) {
                    val dcDialogCount = when (callModeEnum) {
                        LiveCallModeEnum.MODE_FOUR -> 4
                        LiveCallModeEnum.MODE_THREE -> 3
                        LiveCallModeEnum.MODE_TWO -> 2
                    }
                    if (nowLinkNum == dcDialogCount) {
                        // 连线人数已满时自动关闭此页面
                        dismissAllowingStateLoss()
                    }
                }
            }
            // Updated on every emission, so the next one compares against the latest count.
            lastLinkCount=nowLinkNum
            //房间已不是连麦状态时隐藏关闭连麦按钮
            if (showCloseLink && !RoomStatusAny.of(roomId).roomStatusCompact.isLiveCall) {
                showCloseLink = false
                binding.closeLinkBtnShadow.isVisible = showCloseLink
                binding.closeLinkBtn.isVisible = showCloseLink
            }
        }
    }

    /**
     * Both branches replace the click listener. A reused seat then never opens the card of a user
     * who left; an empty seat gets a no-op listener instead.
     */
    private fun processSeatInfo(seatView: ImageView, user: LiveCallRoomItem?) {
        if (user != null) {
            ZpImageUtils.load(seatView, user.icon , request = Request.none)
            seatView.setAntiShakeListener {
                UserCardDialog(requireContext(), user.accountId, roomId, from = "主播-主播连麦").show()
            }
        } else {
            seatView.setImageResource(PushR.drawable.live_link_seat_empty)
            seatView.setAntiShakeListener { }
        }

    }

    /**
     * Stored for a rookie page created later in initView, and pushed straight into the pages that
     * already exist.
     */
    fun setOnAvatarClickListener(onAvatarClickListener: ((CallTargetItem) -> Unit)) {
        this.onAvatarClickListener = onAvatarClickListener
        this.currentOnLineFragment.onAvatarClickListener = onAvatarClickListener
        this.recentLinkFragment.onAvatarClickListener = onAvatarClickListener
        this.friendFragment.onAvatarClickListener = onAvatarClickListener
        this.rookieFragment?.onAvatarClickListener = onAvatarClickListener
    }

    fun setCloseLinkClickListener(listener: () -> Unit) {
        this.closeLinkClickListener = listener
    }

    /**
     * Returns the prebuilt fragment instances held in fragments rather than creating new ones, so
     * the configuration applied in initView is what the pager shows.
     */
    private class PagerAdapter(
        fm: Fragment,
        var fragments: MutableList<SearchLinkFragment> = mutableListOf()
    ) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): SearchLinkFragment = fragments[position]

        override fun getItemCount(): Int = fragments.size

        // 刷新页面
        fun refreshPage(index: Int) {
            // Indices outside the page list are ignored.
            if (index in 0 until fragments.size) {
                fragments[index].refresh()
            }
        }
    }

    /**
     * Configuration must go through here: initView and observe read these fields, so showing the
     * dialog directly would keep the defaults, including roomId 0.
     */
    fun showS2sDialog(
        manager: FragmentManager?,
        tag: String?,
        forceRefresh: Boolean = false,
        showRookie: Boolean,
        callModeEnum: LiveCallModeEnum,
        roomId: Int,
        showCloseLink: Boolean

    ) {
        this.forceRefresh = forceRefresh
        this.showRookieFragment = showRookie
        this.callModeEnum = callModeEnum
        this.showCloseLink = showCloseLink
        this.roomId = roomId
        super.showAllowingStateLoss(manager, tag)
    }
}
