/*
 * A bottom dialog where the user picks a red packet preset, a claim condition and a timing option,
 * then sends the packet for the room given at creation. initView preselects the first condition
 * and fills the preset list, bindListener wires the clicks, and observe reacts to the view model's
 * send result. The chosen preset, condition and timing are kept in fields on the dialog, and the
 * send button reads all three. On success the cached diamond balance is replaced and the dialog
 * closes. Server errors go to the audit and charge-limit helpers.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.redpacket.SendredpacketMsg
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.DialogSendRedpaperBinding
import com.dorbetia.live.databinding.ItemRedPaperBinding
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.live.utils.ChargeLimitHelper
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.blankj.utilcode.util.ColorUtils
import kotlinx.coroutines.launch

class SendRedPaperDialog : BaseBottomDialogFragment() {

    private val viewModel: RedpacketViewModel by lazy {
        ViewModelProvider(this)[RedpacketViewModel::class.java]
    }

    /**
     * -1 is kept only when the fragment has no arguments at all.
     */
    private var roomId: Int = -1
    /**
     * Internal so the condition-select listener built in bindListener can reach the open condition
     * dialog.
     */
    internal var conditionDialog: RedPaperConditionDialog? = null
    private val redpacketList: ArrayList<LiveRedpacketItem> by lazy(RedpacketListConfigReader)
    private val delayTime: Int by lazy(RedpacketDelayTimeConfigReader)
    private val adapter: RedPaperAdapter by lazy { RedPaperAdapter(redpacketList) }
    private val conditionList: ArrayList<LiveRedpacketConditionItem> by lazy(RedpacketConditionListConfigReader)

    /**
     * Stays null if the condition list is empty, and then the send button issues no request.
     */
    internal var selectCondition: LiveRedpacketConditionItem? = null
    /**
     * Starts false, so the delayed timing is what gets sent until the user taps the "current"
     * option.
     */
    private var isCurrentSend = false
    /**
     * Set only through the adapter's click callback; a null value makes the send button show a
     * toast instead.
     */
    private var selectRedpacket: LiveRedpacketItem? = null

    /**
     * The host may leave this unset, because the observer checks isInitialized before calling it.
     */
    lateinit var onDiamondNoEnough: () -> Unit

    private val binding: DialogSendRedpaperBinding
        get() = mBinding as DialogSendRedpaperBinding

    companion object {
        fun create(roomId: Int): SendRedPaperDialog {
            return SendRedPaperDialog().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogSendRedpaperBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // If arguments exist but lack the key, getInt yields 0, not -1.
        roomId = arguments?.getInt("roomId") ?: -1
        binding.tvLaterReceive.text = String.format(getString(R.string.live_redpaper_receiv_5_min), delayTime)
        // Marks the first condition as selected on the item itself and mirrors it in
        // selectCondition, so updateLimitView below can show it.
        if (conditionList.size > 0) {
            conditionList[0].apply {
                this.isSelected = true
                selectCondition = this
            }
        }
        binding.rvRedPaper.adapter = adapter
        // For these locales the two timing options are stacked vertically, so the second one gets
        // a top margin and a smaller start margin.
        binding.llActiveTime.orientation = if (GlobalDirectionUtil.isRuOrRkz()) {
            LinearLayout.VERTICAL
        } else {
            LinearLayout.HORIZONTAL
        }
        binding.ll5Min.marginLayoutParams?.topMargin = if (GlobalDirectionUtil.isRuOrRkz()) {
            dp2px(15)
        } else {
            0
        }
        binding.ll5Min.marginLayoutParams?.marginStart = if (GlobalDirectionUtil.isRuOrRkz()) {
            dp2px(15)
        } else {
            dp2px(24)
        }
        updateLimitView()
    }

    override fun bindListener() {
        // Checks run in this order: login, then preset selection, then an unchecked null test on
        // the condition that returns silently.
        binding.btSend.setAntiShakeListener {
            if (!LiveCheckLoginUtils.checkLogin(context, "发红包弹窗#发红包")) {
                return@setAntiShakeListener
            }
            if (selectRedpacket == null) {
                toast(R.string.live_redpaper_select_please)
                return@setAntiShakeListener
            }
            selectRedpacket?.let { redpacketCase ->
                selectCondition?.let {
                    viewModel.sendRedpacket(
                        roomId,
                        redpacketCase.totalDiamond,
                        redpacketCase.totalCount,
                        gainTimeCondition,
                        it
                    )
                }
            }
        }
        binding.ivQuestion.setOnClickListener {
            fragmentManager?.let { it1 ->
                RedPaperExplainDialog().show(it1, "redPaperExplainDialog")
            }
        }
        binding.ivRecord.setOnClickListener {
            if (LiveCheckLoginUtils.checkLogin(context, "发红包弹窗#红包记录")) {
                fragmentManager?.let { it1 ->
                    MySendRedpaperListDialog.create(roomId).show(it1, "mySendRedpaperListDialog")
                }
            }
        }
        binding.llGainCondition.setOnClickListener {
            // create may return null, and in that case nothing is shown.
            conditionDialog = RedPaperConditionDialog.create(selectCondition)
                ?.apply {
                    setOnConditionSelectListener(SendRedPaperDialogBindListenerClosure1x4x1(this@SendRedPaperDialog))
                }
            fragmentManager?.let {  it1 ->
                conditionDialog?.show(it1, "redPaperConditionDialog")
            }
        }
        binding.llCurrent.setOnClickListener {
            updateTimeConditionView(true)
        }
        binding.ll5Min.setOnClickListener {
            updateTimeConditionView(false)
        }
        // Only records the choice; the adapter updates the isSelected flags and redraws the rows
        // itself.
        adapter.onRedpacketSelectListener = {
            selectRedpacket = it
        }
    }

    override fun observe() {
        // The diamond balance from the server overwrites the cached user value before the dialog
        // is dismissed.
        viewModel.sendRedpacketLiveData.observe(this, DefaultObserver<SendredpacketMsg> { result ->
            lifecycleScope.launch(block = SendRedpaperEventEmitter())
            toast(R.string.live_redpaper_send_success)
            DataJavaModule.getUserInfo().diamonds = result.diamond
            dismissAllowingStateLoss()
        })

        // Only ServerException is handled; any other error is dropped without feedback.
        viewModel.sendRedpacketLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            if (it is ServerException) {
                AuditPunishUtil.diamond(it, AuditPunishDiamondType.RED_PACKET)
                context?.let { it1 ->
                    ChargeLimitHelper.open(it1, it.code, it.msg)
                }
            }

        })
        // The Boolean value is ignored; every emission calls the host callback when it is set.
        viewModel.diamondNoEnoughLiveData.observe(this, DefaultObserver<Boolean> {
            if (this::onDiamondNoEnough.isInitialized) {
                onDiamondNoEnough.invoke()
            }
        })
    }

    /**
     * Saves the timing flag and swaps the two radio icons so exactly one shows the checked
     * drawable.
     */
    private fun updateTimeConditionView(isCurrent: Boolean) = binding.apply {
        isCurrentSend = isCurrent
        if (isCurrent){
            ivCurrent.setImageResource(R.drawable.live_checkbox_checked_16dp)
            iv5Min.setImageResource(R.drawable.shape_oval_radio_gray)
        }else{
            ivCurrent.setImageResource(R.drawable.shape_oval_radio_gray)
            iv5Min.setImageResource(R.drawable.live_checkbox_checked_16dp)
        }
    }

    /**
     * Also called from outside the class after a new condition is chosen; it redraws the condition
     * text and the gift requirement.
     */
    internal fun updateLimitView() = binding.apply {
        // Comment-type conditions insert their content into a template string, and the other types
        // show the content as it is.
        if (selectCondition?.typeValue == LiveRedpacketConditionItem.TYPE_COMMENT) {
            tvConditionContent.text = String.format(
                getString(R.string.live_redpaper_conditon_select_comment),
                selectCondition?.content ?: ""
            )
        } else {
            tvConditionContent.text = selectCondition?.content
        }
        // A missing condition or gift id falls back to 0; when no gift is found, the count and
        // icon are hidden.
        val gift = GiftDAO().get(selectCondition?.giftId ?: 0, -1)
        if (gift == null) {
            tvGiftNum.visibility = View.GONE
            ivGift.visibility = View.GONE
        } else {
            tvGiftNum.visibility = View.VISIBLE
            ivGift.visibility = View.VISIBLE
            tvGiftNum.text = "x${selectCondition?.giftCount}"
            ivGift.loadImage(gift.icon ?: "")
        }
    }

    // 0 when sent immediately, otherwise the delay converted from minutes to seconds
    private val gainTimeCondition: Int
        get() = if (isCurrentSend) {
            0
        } else {
            // For example, a delayTime of 5 gives 300.
            delayTime * 60
        }

    /**
     * An inner class so it can use the dialog's getString. It shares the dialog's list, so
     * selection state lives on the item objects.
     */
    inner class RedPaperAdapter(var data: List<LiveRedpacketItem> = ArrayList()) :
        RecyclerView.Adapter<RedPaperAdapter.RedPaperVH>() {

        lateinit var onRedpacketSelectListener: (LiveRedpacketItem) -> Unit

        inner class RedPaperVH(val binding: ItemRedPaperBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPaperVH {
            return RedPaperVH(ItemRedPaperBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: RedPaperVH, position: Int) {
            holder.binding.apply {
                // Selected rows use a purple value color and a stroked background; other rows use
                // the gray styles.
                tvRedPaperValue.text = "${data[position].totalDiamond}"
                tvRedPaperValue.setTextColor(if (data[position].isSelected) {
                    Color.parseColor("#8F72FF")
                }else{
                    ColorUtils.getColor(R.color.black_tran_060)
                })
                tvSizeValue.text = String.format(getString(R.string.live_redpaper_people_count), data[position].totalCount)
                root.setBackgroundResource(if (data[position].isSelected) {
                    R.drawable.shape_fff0ecff_corner_7dp_stroke_1dp
                }else{
                    R.drawable.shape_f9f9f9_corner_7dp
                })
                // Each click reports the item at this row's bound position to the listener first.
                // It then marks only that index as selected and redraws the whole list.
                root.setOnClickListener {
                    if (this@RedPaperAdapter::onRedpacketSelectListener.isInitialized) {
                        onRedpacketSelectListener.invoke(data[position])
                    }
                    data.forEachIndexed { index, redPaperBean ->
                        redPaperBean.isSelected = index == position
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }



    override fun dialogHeight(): Int {
        return 0
    }

}
