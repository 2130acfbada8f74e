/*
 * Shows a bottom dialog where the user picks a red packet amount, a grab condition and an
 * immediate or delayed start, then asks RedpacketViewModel to send it. Packet options, conditions
 * and the delay come from RedpacketConditionConfigUtil. The inner adapter reports the tapped
 * option into selectRedpacket, the condition dialog writes selectCondition, and the two time rows
 * set isCurrentSend. The send button reads these three fields, and the observers in observe handle
 * success, server errors and the not-enough-diamonds signal.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.ZpServerException
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.redpacket.databinding.DialogSendRedpaperBinding
import com.dorbetia.live.redpacket.databinding.ItemRedPaperBinding
import com.dorbetia.live.room.redpaper.controller.RedpacketConditionConfigUtil
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.network.api.LiveRedpacketConditionTypeEnum
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.blankj.utilcode.util.ColorUtils
import kotlinx.coroutines.launch

class SendRedPacketDialog : BaseBottomCompatDialogFragment() {

    /**
     * The adapter is given this same list, so the isSelected flags it sets are kept on these
     * config items.
     */
    private val redpacketListConfig: List<LiveRedpacketItem> by lazy {
        RedpacketConditionConfigUtil.redPacketListConfig
    }

    /**
     * Taken as minutes: it fills the delayed-receive label and is multiplied by 60 in
     * getGainTimeCondition.
     */
    private val delayTime: Int by lazy {
        RedpacketConditionConfigUtil.delayTime
    }

    //抢红包条件列表
    private val conditionList by lazy {
        // initView marks the first entry as selected. If the list is empty, selectCondition stays
        // null and the send button does nothing.
        RedpacketConditionConfigUtil.conditionConfigs
    }

    //当前选中条件
    private var selectCondition: LiveRedpacketConditionItem? = null

    //当前红包选项
    private var selectRedpacket: LiveRedpacketItem? = null

    //是否为立即发送
    private var isCurrentSend = false

    //条件选择对话框
    private var conditionDialog: RedPaperConditionDialog? = null

    /**
     * Success, error and diamond-shortage results all arrive through LiveData on this view model
     * and are handled in observe.
     */
    private val viewModel by viewModels<RedpacketViewModel>()

    /**
     * Built lazily from redpacketListConfig when initView first attaches it to the RecyclerView.
     */
    private val adapter by lazy {
        RedPaperAdapter(redpacketListConfig)
    }

    /**
     * Stays -1 only when there are no arguments; create always stores the key.
     */
    private var roomId: Int = -1

    //钻石不足回调
    lateinit var onDiamondNoEnough: () -> Unit

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding comes from the viewBinding delegate declared near the end of the class.
        return binding.root
    }

    override fun initView() {
        val binding = binding
        roomId = arguments?.getInt("roomId") ?: -1
        //延迟领取文字
        binding.tvLaterReceive.text =
            getString(R.string.live_redpaper_receiv_5_min).format(delayTime)

        if (conditionList.isNotEmpty()) {
            // The flag is set on the shared config item, so the condition dialog can show it as
            // chosen.
            selectCondition = conditionList.first().apply { isSelected = true }
        }

        binding.rvRedPaper.adapter = adapter

        //立即发送和延迟发送按语言方向决定排列方式
        binding.llActiveTime.orientation =
            if (GlobalDirectionUtil.isRuOrRkz()) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        // In the vertical layout the delayed row sits under the immediate row, so it gets a top
        // margin instead of a wider start margin.
        binding.ll5Min.marginLayoutParams?.topMargin = if (GlobalDirectionUtil.isRuOrRkz()) {
            15.dp
        } else {
            0
        }

        binding.ll5Min.marginLayoutParams?.marginStart = if (GlobalDirectionUtil.isRuOrRkz()) {
            15.dp
        } else {
            24.dp
        }

        //限制条件内容更新
        updateLimitView()
    }

    override fun bindListener() {

        val binding = binding

        // The anti-shake listener keeps rapid taps from sending the same packet twice.
        binding.btSend.setAntiShakeListener {
            if (!LiveCheckLoginUtils.checkLogin(context, "发红包弹窗#发红包")) {
                return@setAntiShakeListener
            }
            val redPaper = selectRedpacket
            if (redPaper == null) {
                Toasty.showShort(R.string.live_redpaper_select_please)
                return@setAntiShakeListener
            }
            // A missing condition aborts silently, unlike a missing packet, which shows a toast.
            val condition = selectCondition ?: return@setAntiShakeListener
            // delay is in seconds: 0 for immediate, otherwise delayTime * 60.
            viewModel.sendRedpacket(
                roomId = roomId,
                diamond = redPaper.totalDiamond,
                count = redPaper.totalCount,
                delay = getGainTimeCondition(),
                condition = condition
            )
        }

        binding.ivQuestion.setOnClickListener {
            //说明
            fragmentManager?.let {
                // The explanation dialog only opens when the fragment manager is still available.
                RedPaperExplainDialog().show(it, "redPaperExplainDialog")
            }
        }

        binding.ivRecord.setOnClickListener {
            if (!LiveCheckLoginUtils.checkLogin(context, "发红包弹窗#红包记录")) {
                return@setOnClickListener
            }
            fragmentManager?.let {
                MySendRedpaperListDialog.create(roomId).show(it, "mySendRedpaperListDialog")
            }
        }

        binding.llGainCondition.setOnClickListener {
            //条件选择
            conditionDialog = RedPaperConditionDialog.create(selectCondition)?.apply {
                onConditionSelectListener = {
                    this@SendRedPacketDialog.selectCondition = it
                    this@SendRedPacketDialog.updateLimitView()
                    this@SendRedPacketDialog.conditionDialog?.dismissAllowingStateLoss()
                }
            }

            fragmentManager?.let {
                conditionDialog?.show(it, "redPaperConditionDialog")
            }
        }

        binding.llCurrent.setOnClickListener {
            //立即发送
            updateTimeConditionView(true)

        }

        binding.ll5Min.setOnClickListener {
            //延迟发送
            updateTimeConditionView(false)
        }

        // The adapter updates its own highlight; this listener only records which item the user
        // chose.
        adapter.apply {
            onRedpacketSelectListener = {
                selectRedpacket = it
            }
        }
    }

    override fun observe() {
        // On success the send event is emitted in a coroutine, the cached diamond balance is
        // replaced with the server's value and the dialog closes.
        viewModel.sendRedpacketLiveData.observe(this, DefaultObserver {
            lifecycleScope.launch {
                emitSendRedpacketEvent()
            }
            Toasty.showShort(R.string.live_redpaper_send_success)
            DataJavaModule.getUserInfo().diamonds = it.diamond
            dismissAllowingStateLoss()
        })

        // Only ZpServerException is handled, first by the audit punishment check and then by the
        // charge-limit helper; other errors are ignored here.
        viewModel.sendRedpacketLiveData.errorLiveData.observe(this, DefaultObserver {
            if (it is ZpServerException) {
                AuditPunishUtil.diamond(it, AuditPunishDiamondType.RED_PACKET)
                context?.let { context -> ChargeLimitHelper.open(context, it.result, it.message) }
            }
        })

        viewModel.diamondNoEnoughLiveData.observe(this, DefaultObserver {
            // The host may not set this lateinit callback, so it is checked before use to avoid
            // UninitializedPropertyAccessException.
            if (::onDiamondNoEnough.isInitialized) {
                onDiamondNoEnough()
            }
        })
    }

    /**
     * 根据条件更新View
     */
    private fun updateLimitView(): DialogSendRedpaperBinding {
        val binding = binding
        //更新限制条件view
        if (selectCondition?.type == LiveRedpacketConditionTypeEnum.COMMENT) {
            binding.tvConditionContent.text = getString(R.string.live_redpaper_conditon_select_comment).format(selectCondition?.commentContent?:"")
        } else {
            binding.tvConditionContent.text = selectCondition?.commentContent
        }

        // Looks up the condition's gift, using id 0 when there is no condition. A null result
        // hides the gift icon and count.
        GiftDAO().get(selectCondition?.giftId ?: 0, -1).let {
            if (it == null) {
                //礼物已不存在
                binding.tvGiftNum.visibility = View.GONE
                binding.ivGift.visibility = View.GONE
            } else {
                binding.tvGiftNum.visibility = View.VISIBLE
                binding.ivGift.visibility = View.VISIBLE
                binding.tvGiftNum.text = "x" + selectCondition?.giftCount
                binding.ivGift.loadImage(it.icon ?: "")
            }

        }

        return binding
    }

    /**
     * With delayTime 5 a delayed send gives 5 * 60 = 300; an immediate send gives 0.
     */
    private fun getGainTimeCondition() =
        if (isCurrentSend) 0 else delayTime * 60

    /**
     * 根据条件更新View（立即领取或者延迟领取）
     */
    private fun updateTimeConditionView(isCurrentSend: Boolean): DialogSendRedpaperBinding {
        val binding = binding
        //切换view
        this.isCurrentSend = isCurrentSend
        // Exactly one of the two radio icons is checked, matching the stored flag.
        if (isCurrentSend) {
            binding.ivCurrent.setImageResource(R.drawable.live_checkbox_checked_16dp)
            binding.iv5Min.setImageResource(com.dorbetia.live.redpacket.R.drawable.shape_oval_radio_gray)
        } else {
            binding.ivCurrent.setImageResource(com.dorbetia.live.redpacket.R.drawable.shape_oval_radio_gray)
            binding.iv5Min.setImageResource(R.drawable.live_checkbox_checked_16dp)
        }
        return binding
    }


    companion object {
        /**
         * Use this factory so roomId reaches initView through the arguments.
         */
        fun create(roomId: Int): SendRedPacketDialog {
            val dialog = SendRedPacketDialog()
            dialog.arguments = Bundle().apply {
                putInt("roomId", roomId)
            }
            return dialog
        }
    }

    private val binding by viewBinding<DialogSendRedpaperBinding>()
    override fun contentHeight(): Int = 0

    /**
     * An inner class, so onBindViewHolder can call the dialog's getString.
     */
    inner class RedPaperAdapter(var data: List<LiveRedpacketItem> = emptyList()) :
        RecyclerView.Adapter<RedPaperAdapter.RedPaperVH>() {

        lateinit var onRedpacketSelectListener: (LiveRedpacketItem) -> Unit

        inner class RedPaperVH(val binding: ItemRedPaperBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPaperVH {
            val binding =
                ItemRedPaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RedPaperVH(binding)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: RedPaperVH, position: Int) {
            val binding = holder.binding
            // The amount text turns purple when the item is selected and falls back to the gray
            // color otherwise.
            binding.tvRedPaperValue.text = data[position].totalDiamond.toString()
            binding.tvRedPaperValue.setTextColor(
                if (data[position].isSelected) Color.parseColor("#8F72FF") else ColorUtils.getColor(com.dorbetia.base.library.R.color.black_tran_060)
            )

            binding.tvSizeValue.text =
                getString(R.string.live_redpaper_people_count).format(data[position].totalCount)

            // The background also follows isSelected, so one flag drives both the text color and
            // the frame.
            binding.root.setBackgroundResource(
                if (data[position].isSelected) com.dorbetia.live.redpacket.R.drawable.shape_fff0ecff_corner_7dp_stroke_1dp
                else com.dorbetia.live.redpacket.R.drawable.shape_f9f9f9_corner_7dp
            )
            // The listener runs before the flags change, so the dialog receives the tapped item
            // first.
            binding.root.setOnClickListener {

                if (::onRedpacketSelectListener.isInitialized) {
                    onRedpacketSelectListener(data[position])
                }

                // Afterwards exactly one item, the tapped one, has isSelected set.
                data.forEachIndexed { index, item ->
                    item.isSelected = index == position
                }
                // The whole list is redrawn so the previously selected item loses its highlight.
                notifyDataSetChanged()
            }
        }
    }
}
