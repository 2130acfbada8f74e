/*
 * Binds PK prop rows in a RecyclerView, showing each prop's icon, price, owned count and usage
 * details. A "water" prop that is usable but not yet started gets a CountDownTimer that keeps the
 * row disabled until the start time. Each timer is stored in propTimerMap and also as the row
 * view's tag, so it can be found and cancelled on rebind, refresh, detach from the window or
 * detach from the RecyclerView. Reattaching a row rebinds it so that its countdown starts again. A
 * click on a selected button gives an owned packet gift or buys one; a click on an unselected
 * button shows a toast and reports an analytics event.
 */
package com.dorbetia.live.gift.pkprop

import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.bean.propertymap.PkProp
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.PropItemLayoutBinding
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.SPUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * isAnchor picks which flag decides usability: streamerEnable for the anchor, canUseLocal
 * otherwise. refreshData refills list in place.
 */
class PropAdapter(
    var list: ArrayList<PkProp> = arrayListOf(),
    val isAnchor: Boolean,
    val roomId: Int,
    val giftViewModel: GiftViewModel) : RecyclerView.Adapter<PropAdapter.PropVH>() {

    /**
     * Keyed by propId, so binding the same prop again replaces the earlier entry. Entries are
     * removed by clearTimer, by the tag cleanup on rebind, or when a row detaches from the window.
     */
    private val propTimerMap = HashMap<Int, PropTimer>()

    inner class PropVH(val binding: PropItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropVH {
        return PropVH(PropItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(bindingVH: PropVH, position: Int) {
        val binding = bindingVH.binding
        val prop = list[position]
        binding.propIcon.loadImage(prop.iconUrl)
        binding.propCost.text = prop.price.toString()
        binding.propName.text = prop.name
        binding.propDesc.text = prop.desc

        // The stored offset corrects the device clock before the seconds are compared with
        // prop.startTime. For example, 1_700_000_000_500 ms plus an offset of 2000 gives
        // 1_700_000_002 s; with no stored offset, 0 is used.
        val timeDiff = SPUtils.getInstance().getLong(TIME_DIFF, 0)
        val currentTime = (System.currentTimeMillis() + timeDiff) / 1000 // 秒级
        val useable = if (isAnchor) prop.streamerEnable else prop.canUseLocal

        if (DevConstants.DEBUG) Log.d(TAG, "currentTime:$currentTime prop.startTime:${prop.startTime} canUse:$useable")

        // A prop with no packet entry counts as 0 owned, which hides the owned-count label.
        val hasNum = GiftDAO().getPacketGift(prop.propId)?.count ?: 0
        if (hasNum > 0) {
            binding.tvHasNum.visibility = View.VISIBLE
            binding.tvHasNum.text= getStringGlobal(R.string.live_pk_prop_had_num, hasNum)
        } else {
            binding.tvHasNum.visibility = View.GONE
        }
        if (prop.propType != "water") {
            // 水军不需要显示总使用次数和使用条件
            binding.propUsedNum.visibility = View.VISIBLE
            binding.propUsedCondition.visibility = View.VISIBLE
            binding.propUsedNum.text = getStringGlobal(R.string.live_pk_prop_used_num, prop.usedNum, prop.limit)
            binding.propUsedCondition.text = prop.condition
        } else {
            binding.propUsedNum.visibility = View.GONE
            binding.propUsedCondition.visibility = View.GONE
        }
        // A countdown needs all three: the start time is still ahead, the prop is usable, and it
        // is a "water" prop. Every other case falls into the else branch.
        if (currentTime < prop.startTime && useable && prop.propType == "water") {
            binding.root.isEnabled = false
            binding.usePropBtn.isSelected = false
            //既可用，且未到开始时间，启动倒计时
            val itemView = binding.root
            // A recycled row may still hold a timer from another prop. That timer must be
            // cancelled, or it would keep writing text into this row.
            val lastTimer = itemView.tag
            if (lastTimer is PropTimer) {
                lastTimer.cancel()
                propTimerMap.remove(lastTimer.prop.propId)
            }
            if (DevConstants.DEBUG) Log.d(TAG, "bindData currentTime: $currentTime prop.startTime: ${prop.startTime}")
            binding.propCountDown.visibility = View.VISIBLE
            //时间 > 0 倒计时
            val timer = PropTimer(binding.root, binding.propCountDown, binding.usePropBtn, prop, (prop.startTime - currentTime) * 1000,
                1000)
            propTimerMap[prop.propId] = timer
            binding.root.tag = timer
            timer.start()
        } else {
            // Rows that need no countdown still drop any leftover timer, so it cannot re-enable
            // the row when it finishes.
            val lastTimer = binding.root.tag
            if (lastTimer is PropTimer) {
                lastTimer.cancel()
                propTimerMap.remove(lastTimer.prop.propId)
                binding.root.tag = null
            }
            binding.propCountDown.visibility = View.GONE
            binding.root.isEnabled = useable
            binding.usePropBtn.isSelected = useable
        }

        binding.usePropBtn.setTextColor(if (useable) Color.WHITE else Color.parseColor("#FF8686A2"))
        // The listener checks isSelected rather than useable, so a button that PropTimer.onFinish
        // switches on becomes clickable without a rebind.
        binding.usePropBtn.setOnClickListener {
            if (it.isSelected) {
                // Even when the login check fails and the click stops here, the click is still
                // tracked.
                if (!LiveCheckLoginUtils.checkLogin(it.context, "pk道具列表#使用")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // The owned count is read again at click time, because it may have changed since
                // the row was bound.
                val hasNum = GiftDAO().getPacketGift(prop.propId)?.count ?: 0
                if (hasNum > 0) {
                    giftViewModel.givePacketGift(
                        roomId = roomId,
                        giftId = prop.propId,
                        count = 1,
                        source = "pk道具"
                    )
                } else {
                    giftViewModel.buyGift( // 使用道具
                        roomId = roomId,
                        giftId = prop.propId,
                        count = 1,
                        source = "道具列表"
                    )
                }
            } else {
                //处理不可点击情况
                if (!isAnchor) { // 观众端区分 倒计时未结束 和 其他不可使用
                    if (useable) { // 可用、未开始 -> 倒计时未结束
                        // currentTime was captured at bind time, so this compares against when the
                        // row was bound, not the moment of the click.
                        if (currentTime < prop.startTime) {
                            Toasty.showLong(R.string.live_prop_waiting_tip)
                        }
                    } else { //不可用 -> tip展示不可用理由
                        val tip = prop.unableTip
                        if (tip.isNotNullOrEmpty()) {
                            Toasty.showShort(tip)
                        }
                    }
                } else {
                    Toasty.showLong(R.string.live_toast_anchor_not_use_prop)
                }
                // Only clicks on an unselected button are reported, with the result "other".
                reportPropClick("不可点击", "other", prop.propId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The same language lookup picks 12f for RU, 13f for RKZ and 14f for every other language.
        binding.usePropBtn.setTextSize(
            if (MultiLanguage.getLanguage() == Language.RU) { // ru语言
                12f
            } else if (MultiLanguage.getLanguage() == Language.RKZ) { // 哈语
                13f
            } else {
                14f
            })
    }

    /**
     * Timers are cancelled before the data is replaced, so no countdown from the old list keeps
     * running after notifyDataSetChanged.
     */
    fun refreshData(list: List<PkProp>) {
        clearTimer()
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    private fun clearTimer() {
        for (value in propTimerMap.values) {
            value.cancel()
        }
        propTimerMap.clear()
    }

    /**
     * pk道具列表点击事件
     * @param buttonStatus 按钮点击文案 可点击/不可点击
     * @param result 结果
     * @param id 礼物id
     */
    private fun reportPropClick(buttonStatus: String, result: String, id: Int) {
        // The room's current pkStatusValue decides both the punish flag and the status string.
        val data = SaData()
        val currentPKStatus = RoomStatusDAO.getInstance(roomId).roomStatus.pkStatus.pkStatusValue
        val isPunish = currentPKStatus >= 6 // 只有flow state 为 鸭蛋(6)或者取消(10) 的时候才出现pk惩罚弹窗
        data.putString(SaCol.BUTTON_STATUS, buttonStatus)
        data.putString(SaCol.RESULT, result)
        data.putInt(SaCol.GIFT_ID, id)
        // IS_CANCEL is written only in punish states, where a value of 10 means cancelled.
        if (isPunish) {
            // 是否取消
            data.putBoolean(SaCol.IS_CANCEL, currentPKStatus == 10)
        }
        // 谁的弹窗 主播/观众
        data.putString(SaCol.SOURCE, if (isAnchor) "主播端" else "观众端")
        // 状态（PK/惩罚）
        data.putString(SaCol.STATUS_STRING, if (isPunish) "惩罚" else "PK")
        SaUtils.track(SaPage.PkPanelPropsChooseClick, data)
    }

    /**
     * The timer holds the row's views directly. When it finishes, it enables the row and selects
     * the button, with the same effect as binding a usable prop.
     */
    private class PropTimer(
        val itemView: View,
        val timeTextView: TextView,
        val btnView: View,
        val prop: PkProp,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            timeTextView.visibility = View.GONE
            itemView.isEnabled = true
            btnView.isSelected = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Example: 3_725_000 ms gives s = 3725, minute = 62, second = 5 and h = 1. That shows
            // as "01", "02" and "05" in the hour format.
            var s = millisUntilFinished / 1000
            val minute = s / 60
            val second = s % 60
            val h = minute / 60
            val strSecond = if (second > 9) "$second" else "0$second"
            // minute % 60 removes whole hours, because those are shown separately in the hour
            // format.
            val strMinute = if (minute % 60 > 9) "${minute % 60}" else "0${minute % 60}"
            if (h > 0) {
                val strHour = if (h < 10) "0$h" else "$h"
                timeTextView.text = getStringGlobal(R.string.live_pk_prop_count_down_hour, strHour, strMinute, strSecond)
            } else {
                timeTextView.text = getStringGlobal(R.string.live_pk_prop_count_down, strMinute, strSecond)
            }
        }
    }

    /**
     * Cancels all remaining timers when the adapter is detached, so none keeps updating views
     * after the list is gone.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clearTimer()
    }

    override fun onViewDetachedFromWindow(holder: PropVH) {
        super.onViewDetachedFromWindow(holder)
        // This cancels only the detached holder's timer; it is started again on reattach.
        val timer = holder.binding.root.tag
        if (timer is PropTimer) {
            timer.cancel()
            // The identity check stops this from removing a newer timer that was bound later for
            // the same propId.
            if (propTimerMap[timer.prop.propId] === timer) propTimerMap.remove(timer.prop.propId)
        }
    }

    override fun onViewAttachedToWindow(holder: PropVH) {
        super.onViewAttachedToWindow(holder)
        val timer = holder.binding.root.tag
        val position = holder.adapterPosition
        // A tag timer missing from the map was cancelled on detach, so the row is rebound to start
        // a fresh countdown from the current time. A row with no valid position is skipped.
        if (timer is PropTimer && propTimerMap[timer.prop.propId] !== timer && position != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, position)
        }
    }
}

/**
 * Preferences key for the clock offset that onBindViewHolder reads in milliseconds.
 */
const val TIME_DIFF = "timeDiff"
/**
 * Log tag used for the debug-only messages in onBindViewHolder.
 */
const val TAG = "RoomStateDAO"
