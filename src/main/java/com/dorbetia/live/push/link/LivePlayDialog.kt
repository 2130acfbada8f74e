/*
 * Shows a streamer a bottom-sheet grid of play modes (random link, anchor link, party mode, rookie
 * link) and starts the one that is tapped. Arguments from create are read in onCreate, and
 * initData fills items before super.onViewCreated runs. Taps are throttled, checked against
 * callingType and then sent to the view models. Match and party results come back through LiveData
 * and reach the host through Listener. A single OfficialTimer countdown under key 36 keeps the
 * random and rookie items marked as limited until a ban end time passes. The host pushes the
 * calling type, rank info and limit timestamp in through the public setters.
 */
package com.dorbetia.live.push.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.dialog.PartyModelSelectDialog
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.push.bean.MatchResultEnum
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.databinding.DialogLivePlayBinding
import com.dorbetia.live.push.link.dialog.AnchorLinkModelSelectDialog
import com.dorbetia.live.push.viewmodel.LivePkRankViewModel
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.live.widget.dialog.call.CallSettingDialog
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.resource.R

/**
 * 直播玩法弹窗
 */
class LivePlayDialog: BaseBottomCompatDialogFragment() {
    /**
     * Argument keys, plus the calling-type codes that callingType and the callType of match
     * results are compared against.
     */
    companion object {
        const val TAG = "LivePlayDialog"
        private const val KET_ROOM_ID = "key_room_id"
        private const val KEY_CALLING_TYPE = "key_calling_type"
        private const val KEY_SHOW_ROOKIE = "key_show_rookie"

        const val TYPE_NO_CALL = 0
        const val TYPE_ANCHOR_CALL = 1
        const val TYPE_RANDOM_CALL = 3
        const val TYPE_ROOKIE_CALL = 4
        const val TYPE_PARTY_MODE = 5
        /**
         * Arguments go into a Bundle so they survive fragment recreation; onCreate reads them
         * back, defaulting to 0 or false when a key is absent.
         */
        fun create(roomId: Int, callingType: Int = 0, showRookie: Boolean): LivePlayDialog {
            return LivePlayDialog().apply {
                arguments = bundleOf(
                        KET_ROOM_ID to roomId,
                        KEY_CALLING_TYPE to callingType,
                        KEY_SHOW_ROOKIE to showRookie
                )
            }
        }
    }

    /**
     * Callbacks to the host; updateLimitTime gets a millisecond end timestamp, or 0 once no limit
     * applies.
     */
    interface Listener {
        fun onRandomLinkStart()
        fun onRookieLinkStart()
        fun onClickAnchorCall(mode: LiveCallModeEnum)
        fun onPartyModeStart()
        fun updateLimitTime(timestamp: Long)
    }
    var listener: Listener? = null

    private var roomId = 0
    private var callingType = 0
    private var showRookieLayout = false

    private val callViewModel by viewModels<StreamerCallViewModel>()
    private val livePkRankViewModel by activityViewModels<LivePkRankViewModel>()
    private val partyModeViewModel by viewModels<PartyModeViewModel>()

    /**
     * The adapter passes an item height; the grid is resized to fit whole rows of two. With 5
     * items, row = (5 + 1) / 2 = 3, so height = 3 * it + 20dp + 2 * 8dp; the division rounds up so
     * an odd last item still gets a row. The decor view is re-laid-out so the sheet follows the
     * new height.
     */
    private val adapter = LivePlayAdapter {
        if (itemMaxHeight == it) {
            //没有变化，不重新布局
            return@LivePlayAdapter
        }
        val row = (items.size + 1) / 2
        binding.recyclerView.updateLayoutParams {
            height = it * row + 20.dp + (row - 1) * 8.dp
        }
        dialog?.window?.decorView?.requestLayout()
    }
    /**
     * Filled by initData and handed to the adapter in initView; the order of the list is the order
     * of the grid cells.
     */
    private val items = mutableListOf<LivePlayItem>()
    private var itemMaxHeight = 0
    /**
     * These lazy switches read SysProperties once per dialog instance, so later property changes
     * do not affect an open dialog.
     */
    private val openRandomLink by lazy {
        SysProperties.openPkRankProperty.get()
    }
    private val openPartyMode by lazy {
        SysProperties.openPartyMode.get()
    }
    /**
     * May be null; getMarkIcon searches it by numeric type.
     */
    private val markList by lazy {
        SysProperties.callEntryMarkProperty.get()
    }
    /**
     * Holds the ban end timestamp in ms posted by updateLimitTimestamp; because the value
     * persists, initView can restart the countdown when the view is rebuilt.
     */
    private val limitTimestampLiveData by lazy {
        RxLiveData<Long>()
    }
    private val binding: DialogLivePlayBinding by lazy {
        DialogLivePlayBinding.inflate(layoutInflater)
    }
    /**
     * 0 means nothing has been clicked yet, so the throttle check is skipped on the first tap.
     */
    private var lastClickTimestamp = 0L

    /**
     * Ticks refresh the mm:ss text on both limited items; when the countdown finishes, both items
     * are unlocked and the host is told 0.
     */
    private val timerListener = object: OfficialTimer.Listener{
        override fun onTick(key: Int, millisUntilFinished: Long) {
            updateLimitText(millisUntilFinished)
        }

        override fun onFinish(key: Int) {
            adapter.updateItemLimit(LivePlayType.RandomLink, false)
            adapter.updateItemLimit(LivePlayType.RookieLink, false)
            listener?.updateLimitTime(0)
        }
    }

    /**
     * If arguments are null the fields keep their defaults: no call, room 0, no rookie item.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFloating(false)
        arguments?.let {
            roomId = it.getInt(KET_ROOM_ID, 0)
            callingType = it.getInt(KEY_CALLING_TYPE, 0)
            showRookieLayout = it.getBoolean(KEY_SHOW_ROOKIE, false)
        }
    }

    override fun onCompatCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * initData must run before the base class continues, so items is already filled when the
     * adapter receives it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Clearing first keeps a rebuilt view from doubling the list. AnchorLink is added whatever the
     * switches say. With every switch on, the order is RandomLink, AnchorLink, PartyMode,
     * RookieLink. Mark types 1, 2, 5 and 4 are the codes looked up in markList.
     */
    private fun initData() {
        items.clear()
        if (openRandomLink) {
            items.add(LivePlayItem(
                    type = LivePlayType.RandomLink,
                    titleId = R.string.live_random_link_2,
                    descId = R.string.live_random_link_desc,
                    iconId = com.dorbetia.live.push.R.drawable.live_link_random_icon,
                    markIcon = getMarkIcon(1)
            ))
        }
        items.add(LivePlayItem(
                type = LivePlayType.AnchorLink,
                titleId = R.string.live_anchor_link_v2,
                descId = R.string.live_anchor_link_desc_v2,
                iconId = com.dorbetia.live.push.R.drawable.live_link_anchor_icon,
                markIcon = getMarkIcon(2)
        ))
        if (openPartyMode) {
            items.add(LivePlayItem(
                    type = LivePlayType.PartyMode,
                    titleId = R.string.live_party_mode,
                    descId = R.string.live_party_mode_desc_v2,
                    iconId = com.dorbetia.live.push.R.drawable.live_party_mode_icon,
                    markIcon = getMarkIcon(5)
            ))
        }
        if (showRookieLayout) {
            items.add(LivePlayItem(
                    type = LivePlayType.RookieLink,
                    titleId = R.string.live_rookie_link,
                    descId = R.string.live_rookie_link_desc,
                    iconId = com.dorbetia.live.push.R.drawable.icon_live_link_rookie,
                    markIcon = getMarkIcon(4)
            ))
        }
    }

    /**
     * Returns the icon of the first mark with a matching type only when that mark is usable; a
     * missing list, no match or an unusable mark all give "".
     */
    private fun getMarkIcon(type: Int): String {
        return markList?.find {
            it.type == type
        }?.run {
            if (usable) this.icon else ""
        } ?: ""
    }

    /**
     * Without an attached context nothing is set up, including the close button.
     */
    override fun initView() {
        val context = context ?: return
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        // The bottom shadow logic is attached only when there are at least 5 items.
        if (items.size >= 5) {
            //初始不显示底部阴影，只有在容器处于可滚动状态时，显示底部阴影
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The shadow shows while the list is moving; at rest it stays only if the list
                    // can still scroll up, meaning it is not at the top.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        binding.viewShadow.visibility = View.VISIBLE
                    } else {
                        if (binding.recyclerView.canScrollVertically(-1)) {
                            binding.viewShadow.visibility = View.VISIBLE
                        } else {
                            binding.viewShadow.visibility = View.GONE
                        }
                    }
                }
            })
        }
        adapter.setItems(items)
        // Any cached rank info is shown right away, and a fresh request is then made; its result
        // arrives through the observer registered in observe.
        if (openRandomLink) {
            livePkRankViewModel.pkRankInfoLiveData.value?.let {
                updateAvailableTime(it)
            }
            livePkRankViewModel.getPkRankInfo()
        }
        // A timestamp posted before the view existed restarts the countdown; with no value, both
        // items start unlocked.
        if (openRandomLink || showRookieLayout) {
            limitTimestampLiveData.value?.let {
                startCountDown(it)
            } ?: run {
                adapter.updateItemLimit(LivePlayType.RandomLink, false)
                adapter.updateItemLimit(LivePlayType.RookieLink, false)
            }
        }
        binding.ivClose.setAntiShakeListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A tap within 500 ms of the last accepted tap shows a toast and is dropped without moving
     * lastClickTimestamp. Taps at 1000 and 1400 reject the second (400 ≤ 500), but a tap at 1600
     * passes because 600 ms have passed since 1000.
     */
    override fun bindListener() {
        adapter.onItemClickListener = setOnItemClickListener@{
            var now = System.currentTimeMillis()
            if (lastClickTimestamp != 0L && now - lastClickTimestamp <= 500) {
                Toasty.showShort(R.string.live2_do_not_operate_frequently)
                return@setOnItemClickListener
            }
            lastClickTimestamp = now
            when (it.type) {
                LivePlayType.RandomLink -> onClickRandomLink(it.isLimit)
                LivePlayType.AnchorLink -> onClickAnchorLink()
                LivePlayType.RookieLink -> onClickRookieLink(it.isLimit)
                LivePlayType.PartyMode -> onClickPartyMode()
            }
        }
        // The settings sheet is shown in the child fragment manager, so it is tied to this
        // dialog's lifetime.
        binding.ivSettings.setOnClickListener() {
            CallSettingDialog().show(childFragmentManager,"callSettingDialog")
        }
    }

    /**
     * Only an ongoing random or rookie match blocks this; other active calls can still open the
     * mode selector, and the chosen mode goes to the host.
     */
    private fun onClickAnchorLink() {
        if (callingType == TYPE_RANDOM_CALL || callingType == TYPE_ROOKIE_CALL) {
            Toasty.showShort(R.string.live_cancel_random_match)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_pick", "failed_busy")
            return
        }

        val selectDialog = AnchorLinkModelSelectDialog()
        selectDialog.onConfirm = {
            listener?.onClickAnchorCall(it)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_pick", "success")
        }
        selectDialog.show(childFragmentManager, "AnchorLinkModelSelectDialog")
    }

    /**
     * isPunish comes from the item's isLimit flag. The checks run in order: penalty, then an
     * ongoing random or rookie match, then any other call. Only TYPE_NO_CALL reaches the match
     * request.
     */
    private fun onClickRandomLink(isPunish: Boolean) {
        //随机匹配惩罚中，不能匹配
        if (isPunish) {
            Toasty.showShort(R.string.live_random_match_interrupt_penalty)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_random", "other")
            return
        }
        if (callingType == TYPE_RANDOM_CALL || callingType == TYPE_ROOKIE_CALL) {
            //正在随机匹配
            Toasty.showShort(R.string.live_starting_random_match)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_random", "failed_busy")
            return
        }
        if (callingType != TYPE_NO_CALL) {
            Toasty.showShort(R.string.stop_random_linking_to_link_another)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_random", "failed_busy")
            return
        }
        //直接开始匹配
        callViewModel.matchBetweenStreamer()//进入主播匹配
    }

    /**
     * Same order of checks as the random link, with a different tip when another call is active;
     * it starts the rookie match instead.
     */
    private fun onClickRookieLink(isPunish: Boolean) {
        if (isPunish) {
            Toasty.showShort(R.string.live_random_match_interrupt_penalty)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_random_new", "other")
            return
        }
        if (callingType == TYPE_RANDOM_CALL || callingType == TYPE_ROOKIE_CALL) {
            Toasty.showShort(R.string.live_starting_random_match)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_random_new", "failed_busy")
            return
        }
        if (callingType != TYPE_NO_CALL) {
            Toasty.showShort(R.string.link_more_than_one_tip)
            PartyTrackUtils.trackLineModeClick("broadcaster_line_random_new", "failed_busy")
            return
        }
        //直接开始匹配
        callViewModel.matchBetweenRookieStreamer()//进入新人主播匹配
    }

    /**
     * Any active call blocks party mode; otherwise the picked mode is sent with roomId to start
     * the party.
     */
    private fun onClickPartyMode() {
        if (callingType != TYPE_NO_CALL) {
            Toasty.showShort(R.string.live_start_party_mode_tips)
            PartyTrackUtils.trackLineModeClick("party", "failed_busy")
            return
        }
        PartyModelSelectDialog.show(childFragmentManager, "PartyModelSelectDialog") {
            partyModeViewModel.startParty(roomId, it)
        }
    }

    override fun observe() {
        super.observe()
        // On success, callType picks the rookie or random callback, and then the dialog closes. A
        // ban counts only if banEndTime, in seconds, times 1000 is still ahead of now; it then
        // starts the countdown and passes the ms value to the host. A ban that has already ended
        // falls to the last branch and shows the unavailable-time toast.
        callViewModel.matchStreamerLiveData.observe(viewLifecycleOwner, DefaultObserver{
            if (it.result == MatchResultEnum.SUCCESS.result) {
                if (it.callType == TYPE_ROOKIE_CALL) {
                    listener?.onRookieLinkStart()
                } else {
                    listener?.onRandomLinkStart()
                }
                dismissAllowingStateLoss()
            } else if (it.result == MatchResultEnum.FUNCTION_IN_BAN.result
                    && it.banEndTime * 1000 > TimestampUtils.getTimestamp()
            ) {
                //被随机匹配惩罚
                Toasty.showShort(R.string.live_random_match_interrupt_penalty)
                val limitTimestamp = it.banEndTime * 1000
                startCountDown(limitTimestamp)
                listener?.updateLimitTime(limitTimestamp)
            } else if (it.result == MatchResultEnum.OUT_OF_SEASON.result) {
                Toasty.showShort(R.string.live_random_match_unavailable_time)
            } else if (it.result == MatchResultEnum.DUPLICATION_OPERATION.result) {
                Toasty.showShort(R.string.live_starting_random_match)
            } else {
                Toasty.showShort(R.string.live_random_match_unavailable_time)
            }
            // Tracking runs after the toasts: success is reported per match kind, and every other
            // result is reported as "other".
            val isRookie = it.callType == TYPE_ROOKIE_CALL
            if (it.result == MatchResultEnum.SUCCESS.result) {
                if (isRookie) {
                    PartyTrackUtils.trackLineModeClick("broadcaster_line_random_new", "success")
                } else {
                    PartyTrackUtils.trackLineModeClick("broadcaster_line_random", "success")
                }
            } else {
                val action = if (isRookie) "broadcaster_line_random_new" else "broadcaster_line_random"
                PartyTrackUtils.trackLineModeClick(action, "other")
            }
        })
        // The pair carries the error and the call type. AuditPunishUtil returning true means it
        // already dealt with the server error, which suppresses the generic failure toast.
        callViewModel.matchStreamerErrorLiveData.observe(viewLifecycleOwner, DefaultObserver{
            var punish = false
            if (it.first is ServerException) {
                val exception = it.first as ServerException
                punish = AuditPunishUtil.liveCall(exception.code, exception.toastOrMessage, AuditPunishLiveCallType.STREAMER_APPLY_ANY)
            }
            if (!punish) {
                Toasty.showShort(R.string.live_random_match_start_failed)
            }
            val action = if (it.second.toInt() == TYPE_ROOKIE_CALL) {
                "broadcaster_line_random_new"
            } else {
                "broadcaster_line_random"
            }
            PartyTrackUtils.trackLineModeClick(action, "other")
        })
        // Observers are registered only for features that are switched on, matching the items
        // built in initData.
        if (openRandomLink) {
            livePkRankViewModel.pkRankInfoLiveData.observe(viewLifecycleOwner, DefaultObserver {
                updateAvailableTime(it)
            })
        }
        if (openRandomLink || showRookieLayout) {
            limitTimestampLiveData.observe(viewLifecycleOwner, DefaultObserver {
                startCountDown(it)
            })
        }
        if (openPartyMode) {
            partyModeViewModel.startPartyLiveData.observe(viewLifecycleOwner, DefaultObserver {
                if (it) {
                    listener?.onPartyModeStart()
                    PartyTrackUtils.trackLineModeClick("party", "success")
                } else {
                    PartyTrackUtils.trackLineModeClick("party", "other")
                }
            })
            // A failure to start the party shows the generic start-failed toast and is tracked as
            // "other".
            partyModeViewModel.startPartyLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
                Toasty.showShort(R.string.live_random_match_start_failed)
                PartyTrackUtils.trackLineModeClick("party", "other")
            })
        }
    }

    /**
     * The last three characters of each time are cut off, so "10:00:00" and "22:00:00" become
     * "10:00~22:00". If either string is empty, the text is "".
     */
    private fun updateAvailableTime(info: PkRankInfo) {
        val availableTime = if (info.randomMatchStartTime.isNotEmpty() && info.randomMatchEndTime.isNotEmpty()) {
            val startHour = info.randomMatchStartTime.substring(0, info.randomMatchStartTime.length - 3)
            val endHour = info.randomMatchEndTime.substring(0, info.randomMatchEndTime.length - 3)
            val availableString = String.format("%s~%s", startHour, endHour)
            getString(R.string.live_random_match_available_time, availableString)
        } else {
            ""
        }
        adapter.updateRandomAvailableTime(availableTime)
    }
    /**
     * Any running countdown under key 36 is stopped first, so only one runs at a time. A value of
     * 0 or below, or an end time already past, unlocks both items and tells the host 0.
     */
    private fun startCountDown(limtTimestamp: Long) {
        OfficialTimer.stopCountDown(36, false)
        if (limtTimestamp <= 0) {
            //停止倒计时，直接显示
            listener?.updateLimitTime(0)
            adapter.updateItemLimit(LivePlayType.RandomLink, false)
            adapter.updateItemLimit(LivePlayType.RookieLink, false)
            return
        }
        var time = limtTimestamp - TimestampUtils.getTimestamp()
        if (time <= 0) {
            listener?.updateLimitTime(0)
            adapter.updateItemLimit(LivePlayType.RandomLink, false)
            adapter.updateItemLimit(LivePlayType.RookieLink, false)
            return
        }
        // The remaining time is shown at once, and then rounded up to the next whole second for
        // the timer: 61500 → (61 + 1) * 1000 = 62000. An exact 61000 also becomes 62000.
        updateLimitText(time)
        adapter.updateItemLimit(LivePlayType.RandomLink, true)
        adapter.updateItemLimit(LivePlayType.RookieLink, true)
        //向上取整到整秒
        time = (time / 1000 + 1) * 1000
        OfficialTimer.startCountDown(36, time, timerListener)
    }

    /**
     * Minutes are clamped to 0..59 while seconds wrap at 60. 125000 ms gives "02:05"; 3700000 ms
     * gives 61 minutes, clamped to 59, and 40 seconds, so "59:40".
     */
    private fun updateLimitText(time: Long) {
        val minute = MathUtils.clamp(time / 60000, 0L, 59L)
        val second = time / 1000 % 60
        val limitText = String.format("%02d:%02d", minute, second)
        adapter.updateItemLimitTime(LivePlayType.RandomLink, limitText)
        adapter.updateItemLimitTime(LivePlayType.RookieLink, limitText)
    }

    /**
     * The click checks read this field, so the host has to call this whenever its call state
     * changes.
     */
    fun refreshCallType(callingType: Int) {
        this.callingType = callingType
    }
    /**
     * Posts into the activity-scoped view model, so this dialog's observer and any other observer
     * in the same activity receive it.
     */
    fun updatePkRankInfo(info: PkRankInfo) {
        livePkRankViewModel.pkRankInfoLiveData.postValue(info)
    }

    /**
     * postValue hands the value to the observer set in observe, which calls startCountDown; before
     * the view exists, the value is kept for initView.
     */
    fun updateLimitTimestamp(timestamp: Long) {
        limitTimestampLiveData.postValue(timestamp)
    }
    /**
     * Stops the countdown so ticks no longer reach the adapter after the view is gone.
     */
    override fun onDestroyView() {
        OfficialTimer.stopCountDown(36)
        super.onDestroyView()
    }
}
