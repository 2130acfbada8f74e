/*
 * A bottom-sheet dialog where the user picks a red-packet amount, a claim condition and a claim
 * time, then sends the packet for a room through RedpacketViewModel. create(roomId) puts the room
 * id into the arguments, and initView reads it back. initView also preselects the first condition
 * and attaches the adapter. Taps in the adapter, the condition dialog and the time rows fill three
 * fields: selectRedpacket, selectCondition and isCurrentSend. The send button reads all three. The
 * view model's LiveData then reports success, a server error or not enough diamonds back to
 * observe.
 */
package com.dorbetia.live.widget.dialog.redpaper

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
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
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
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
import com.dorbetia.live.event.RedpaperEvent
import com.dorbetia.live.utils.ChargeLimitHelper
import com.dorbetia.live.viewmodel.RedpacketViewModel
import com.blankj.utilcode.util.ColorUtils
import org.greenrobot.eventbus.EventBus

class SendRedPaperDialog : BaseBottomDialogFragment() {

    /**
     * Created lazily and scoped to this fragment, so it is built on first use in observe or in a
     * click.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RedpacketViewModel::class.java)
    }
    /**
     * Casts the base class's mBinding, so it is only valid after onViewBinding has inflated the
     * layout.
     */
    private val binding get() = mBinding as DialogSendRedpaperBinding
    private val redpacketList: ArrayList<LiveRedpacketItem> by lazy { createRedpacketList() }
    /**
     * The same value fills the later-receive label and, multiplied by 60 in gainTimeCondition,
     * becomes the delayed claim time sent to the server.
     */
    private val delayTime: Int by lazy { createDelayTime() }
    /**
     * The adapter holds the same list instance, so the isSelected flags it changes are on
     * redpacketList's own items.
     */
    private val adapter: RedPaperAdapter by lazy { RedPaperAdapter(redpacketList) }
    private val conditionList: ArrayList<LiveRedpacketConditionItem> by lazy { createConditionList() }
    /**
     * Stays null until an item is tapped, and the send button refuses to send while it is null.
     */
    private var selectRedpacket: LiveRedpacketItem? = null
    /**
     * The caller sets this; observe checks isInitialized, so an unset callback is skipped
     * silently.
     */
    lateinit var onDiamondNoEnough: () -> Unit
    private var roomId = -1
    /**
     * Starts false, so the delayed claim time is used until the immediate row is tapped.
     */
    private var isCurrentSend = false

    internal var conditionDialog: RedPaperConditionDialog? = null
    /**
     * Passed to RedPaperConditionDialog to show the current choice, and replaced through that
     * dialog's select callback.
     */
    internal var selectCondition: LiveRedpacketConditionItem? = null

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogSendRedpaperBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight(): Int {
        return 0
    }

    override fun initView() {
        // The -1 fallback applies only when arguments is null; a bundle without the key yields 0
        // from getInt.
        roomId = arguments?.getInt("roomId") ?: -1
        binding.tvLaterReceive.text = String.format(getString(R.string.live_redpaper_receiv_5_min), delayTime)
        // default select
        if (conditionList.size > 0) {
            conditionList[0].apply {
                isSelected = true
                selectCondition = this
            }
        }
        binding.apply {
            rvRedPaper.adapter = adapter
            // For isRuOrRkz the time rows stack vertically, and ll5Min gets a 15dp top margin and
            // a 15dp start margin. Otherwise the rows sit side by side, with no top margin and a
            // 24dp start margin.
            llActiveTime.orientation = if (GlobalDirectionUtil.isRuOrRkz()) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            ll5Min.getMarginLayoutParams()?.apply {
                topMargin = if (GlobalDirectionUtil.isRuOrRkz()) 15.dp2px() else 0
            }
            ll5Min.getMarginLayoutParams()?.apply {
                marginStart = if (GlobalDirectionUtil.isRuOrRkz()) 15.dp2px() else 24.dp2px()
            }

        }
        // Runs after the default condition is set, so the label and gift icon reflect it on first
        // show.
        updateLimitView()
    }

    override fun bindListener() {
        binding.apply {
            btSend.setAntiShakeListener {
                // The login check comes first, and the click ends there when it fails.
                if(!LiveCheckLoginUtils.checkLogin(context, from = "发红包弹窗#发红包")) return@setAntiShakeListener
                if (selectRedpacket == null) {
                    toast(R.string.live_redpaper_select_please)
                    return@setAntiShakeListener
                }
                selectRedpacket?.apply {
                    // Sends the packet's diamond total and count, the claim delay in seconds and
                    // the chosen condition. The result comes back through the observers in
                    // observe, not as a return value.
                    viewModel.sendRedpacket(roomId, this.totalDiamond, this.totalCount, gainTimeCondition, selectCondition!!)
                }
            }
            ivQuestion.setOnClickListener {
                fragmentManager?.let { RedPaperExplainDialog().show(it, "redPaperExplainDialog") }
            }
            ivRecord.setOnClickListener {
                if(LiveCheckLoginUtils.checkLogin(context, from = "发红包弹窗#红包记录")) {
                    fragmentManager?.let { MySendRedpaperListDialog.create(roomId).show(it, "mySendRedpaperListDialog") }
                }
            }
            llGainCondition.setOnClickListener {
                // create may return null, and then nothing is shown. The listener writes the new
                // choice back and refreshes the condition label.
                conditionDialog = RedPaperConditionDialog.create(selectCondition)?.apply {
                    setOnConditionSelectListener {
                        this@SendRedPaperDialog.selectCondition = it
                        this@SendRedPaperDialog.updateLimitView()
                    }
                }
                fragmentManager?.let { conditionDialog?.show(it, "redPaperConditionDialog") }
            }
            llCurrent.setOnClickListener {
                // 选择立即领取
                updateTimeConditionView(true)
            }
            ll5Min.setOnClickListener {
                // 选择5分钟
                updateTimeConditionView(false)
            }
        }

        // Keeps the most recently tapped packet for the send button.
        adapter.onRedpacketSelectListener = {
            selectRedpacket = it
        }
    }

    override fun observe() {
        // On success, posts UPDATE_DIAMOND, copies the returned diamond balance into the cached
        // user info, then dismisses allowing state loss.
        viewModel.sendRedpacketLiveData.observe(this, DefaultObserver<SendredpacketMsg> {
            EventBus.getDefault().post(RedpaperEvent(RedpaperEvent.UPDATE_DIAMOND))
            toast(R.string.live_redpaper_send_success)
            DataJavaModule.getUserInfo().diamonds = it.diamond
            dismissAllowingStateLoss()
        })

        // Only ServerException is handled. It goes to the audit helper with the RED_PACKET type,
        // then its code and msg go to ChargeLimitHelper while a context is attached.
        viewModel.sendRedpacketLiveData.errorLiveData.observe(this, DefaultObserver {
            if (it is ServerException) {
                AuditPunishUtil.diamond(it, AuditPunishDiamondType.RED_PACKET)
                context?.let { context ->
                    ChargeLimitHelper.open(context, it.code, it.msg)
                }
            }
        })

        viewModel.diamondNoEnoughLiveData.observe(this, DefaultObserver {
            if (::onDiamondNoEnough.isInitialized) {
                onDiamondNoEnough.invoke()
            }
        })
    }

    /**
     * An inner class, so binding can call the fragment's getString for the people-count text.
     */
    inner class RedPaperAdapter(
        var data: MutableList<LiveRedpacketItem> = mutableListOf()
    ) : RecyclerView.Adapter<RedPaperAdapter.RedPaperVH>() {

        lateinit var onRedpacketSelectListener: (LiveRedpacketItem) -> Unit

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPaperVH {
            return RedPaperVH(ItemRedPaperBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: RedPaperVH, position: Int) {
            holder.binding.apply {
                tvRedPaperValue.text = data[position].totalDiamond.toString()
                // The selected item gets the purple text and the stroked background; every other
                // item gets the grey style.
                tvRedPaperValue.setTextColor(if (data[position].isSelected) Color.parseColor("#8F72FF") else ColorUtils.getColor(R.color.black_tran_060))
                tvSizeValue.text = String.format(getString(R.string.live_redpaper_people_count), data[position].totalCount)
                root.setBackgroundResource(if (data[position].isSelected) R.drawable.shape_fff0ecff_corner_7dp_stroke_1dp else R.drawable.shape_f9f9f9_corner_7dp)
                // Notifies the listener first, then marks only the tapped index as selected and
                // rebinds everything. For example, tapping index 2 of 4 leaves 0, 1 and 3 false
                // and 2 true.
                root.setOnClickListener {
                    if (::onRedpacketSelectListener.isInitialized) {
                        onRedpacketSelectListener.invoke(data[position])
                    }
                    data.forEachIndexed { index, liveRedpacketItem ->
                        liveRedpacketItem.isSelected = index == position
                    }
                    notifyDataSetChanged()
                }
            }
        }

        inner class RedPaperVH(val binding: ItemRedPaperBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * 更新领取时间 控件
     */
    private fun updateTimeConditionView(isCurrent: Boolean) = binding.apply {
        // Records the choice that gainTimeCondition reads and swaps the checked and grey icons
        // between the two rows.
        isCurrentSend = isCurrent
        if (isCurrent) {
            ivCurrent.setImageResource(R.drawable.live_checkbox_checked_16dp)
            iv5Min.setImageResource(R.drawable.shape_oval_radio_gray)
        } else {
            ivCurrent.setImageResource(R.drawable.shape_oval_radio_gray)
            iv5Min.setImageResource(R.drawable.live_checkbox_checked_16dp)
        }
    }

    /**
     * 更新指定礼物的显示
     */
    internal fun updateLimitView() = binding.apply {
        // For a comment-type condition, the content is placed into the comment template. For other
        // types the raw content is shown, and a null condition clears the text.
        if (selectCondition?.typeValue == LiveRedpacketConditionItem.TYPE_COMMENT) {
            tvConditionContent.text =
                String.format(getString(R.string.live_redpaper_conditon_select_comment), selectCondition?.content ?: "")
        } else {
            tvConditionContent.text = selectCondition?.content
        }
        // A missing condition or gift id looks up 0. When no gift is found, both the count and the
        // icon are hidden; otherwise the label shows "x" plus giftCount.
        val giftInfo = GiftDAO().get(selectCondition?.giftId ?: 0, -1)
        if (giftInfo == null) {
            tvGiftNum.isVisible = false
            ivGift.isVisible = false
        } else {
            tvGiftNum.isVisible = true
            ivGift.isVisible = true
            tvGiftNum.text = "x${selectCondition?.giftCount}"
            ivGift.loadImage(giftInfo.icon ?: "")
        }
    }

    /**
     * Claim delay in seconds: 0 for immediate, otherwise delayTime * 60; for example, a delayTime
     * of 5 gives 300.
     */
    private val gainTimeCondition: Int
        get() {
            return if (isCurrentSend) {
                0
            } else {
                delayTime * 60
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * 创建红包选择弹窗
         * @param roomId 房间id
         */
        fun create(roomId: Int) = SendRedPaperDialog().apply {
            // Stores roomId under the key that initView reads back.
            arguments = bundleOf("roomId" to roomId)
        }
    }
}
