/*
 * Shows a pay prompt during a PK battle: a score bar comparing two sides, the viewers who have
 * helped, and a two-column grid of diamond packs to buy. The caller calls data() first, which
 * packs the notice info, the streamer and both scores into the arguments bundle. initView later
 * reads them back to fill the title texts, size the PK bar and set up both lists. Picking a pack
 * feeds its count and price to setPayInfo, and the OK button then starts a pay with the fixed
 * WE_CHAT_PAY way. A pay result of 0 closes the dialog and opens the gift panel.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.BindingViewHolder
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.android.utils.dp
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.closeDefaultAnimator
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.size
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.bean.payNoticeDialog.Diamond
import com.dorbetia.live.bean.payNoticeDialog.LivePkFall
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeA
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeDialogInfo
import com.dorbetia.live.databinding.DialogPayNoticeABinding
import com.dorbetia.live.databinding.ItemPayNoticeDialogAAudienceBinding
import com.dorbetia.live.databinding.ItemPayNoticeDialogADiamonBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.utils.DivideWidthDecoration
import com.dorbetia.live.utils.MarginDecoration
import com.dorbetia.pay.PayResult
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

/**
 * Dialog variant "A" of PayNoticeDialog; its PK bar and list items are forced to left-to-right so
 * the left and right scores keep their sides in right-to-left locales.
 */
class PayNoticeDialogA : PayNoticeDialog() {
    companion object {
        /**
         * Bundle keys for the two PK scores; data() writes them and initView reads them.
         */
        private const val KEY_THIS_SCORE = "key_this_score"
        private const val KEY_THAT_SCORE = "key_that_score"
    }

    override val popupId: String
        get() = "A"

    override val from: String
        get() = "付费弹窗A"

    override val isShowSuccessDialog: Boolean
        get() = false

    private val viewBinding by viewBinding<DialogPayNoticeABinding>()
    /**
     * Same parsed content that initView also assigns to the inherited content field; stays null if
     * initView returns early.
     */
    private var pkFall: LivePkFall? = null

    /**
     * Must be called before the dialog is shown, because initView only reads these arguments; info
     * and streamer travel as JSON strings. Returns this so the call can be chained.
     */
    fun data(info: PayNoticeDialogInfo<LivePkFall>, streamer: Streamer, thisScore: Int, thatScore: Int): PayNoticeDialogA {
        arguments = Bundle().apply {
            putString("info", info.toJson())
            putString("streamer", streamer.toJson())
            putInt(KEY_THIS_SCORE, thisScore)
            putInt(KEY_THAT_SCORE, thatScore)
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the viewBinding delegate rather than from the inflater;
        // getLayoutResId below names the same layout.
        return viewBinding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pay_notice_a
    }

    override fun initView() {
        view?.run {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        val arguments = arguments ?: return
        // Missing arguments fall back to "{}". If the parsed wrapper has no content, initView
        // stops here and leaves the views unfilled.
        val info = arguments.getString("info", "{}").fromJson<PayNoticeDialogInfo<LivePkFall>>().content ?: return
        val streamer = arguments.getString("streamer", "{}").fromJson<Streamer>()
        this.content = info
        pkFall = info

        // The first pack is the starting choice, which matches DiamonAdapter's selectPosition
        // starting at 0 and so its first item being drawn as selected.
        val diamond = info.diamonds.first()
        setPayInfo(diamond.count, diamond.price)

        viewBinding.run {
            root.layoutDirection = View.LAYOUT_DIRECTION_LTR
            val title = getString(com.dorbetia.resource.R.string.live_pay_dialog_a_title)
            val content = getString(com.dorbetia.resource.R.string.live_pay_dialog_a_content, streamer.nickname)
            // The second line of text depends on whether anyone has helped; the non-empty string
            // takes the audience count as a format argument.
            val content1 = if (info.audiences.isEmpty()) {
                getString(com.dorbetia.resource.R.string.live_pay_dialog_a_content1_b)
            } else {
                getString(com.dorbetia.resource.R.string.live_pay_dialog_a_content1_a, info.audiences.size)
            }
            val buttonText = getString(com.dorbetia.resource.R.string.live_pay_dialog_a_button_text)
            setItem(PayNoticeA(title, content, content1, buttonText))
        }
        // Stretches the red and blue images to the bar's current width on every layout. The width
        // check stops this from running again once they match, so reassigning layoutParams (which
        // asks for a new layout) does not loop.
        viewBinding.layoutPk.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (viewBinding.ivPkRed.layoutParams.width != viewBinding.layoutPk.width) {
                viewBinding.ivPkRed.layoutParams.width = viewBinding.layoutPk.width
                viewBinding.ivPkRed.layoutParams = viewBinding.ivPkRed.layoutParams
                viewBinding.ivPkRed.scaleType = ImageView.ScaleType.FIT_XY
            }
            if (viewBinding.ivPkBlue.layoutParams.width != viewBinding.layoutPk.width) {
                viewBinding.ivPkBlue.layoutParams.width = viewBinding.layoutPk.width
                viewBinding.ivPkBlue.layoutParams = viewBinding.ivPkBlue.layoutParams
                viewBinding.ivPkBlue.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        val thisScore = arguments.getInt(KEY_THIS_SCORE, 0)
        val thatScore = arguments.getInt(KEY_THAT_SCORE, 0)
        viewBinding.tvPkLeft.text = thisScore.toString()
        viewBinding.tvPkRight.text = thatScore.toString()
        // Posted so it runs after layoutPk has been measured; until then its width is 0.
        post {
            // With both scores at 0 the ratio would be 0/0, so the blue part takes exactly half.
            if (thisScore == 0 && thatScore == 0) {
                viewBinding.layoutPkBlue.layoutParams.width = (viewBinding.layoutPk.width * 0.5).toInt()
            } else {
                // 最小0.1 最大0.9
                val process = (thisScore.toFloat() / (thisScore + thatScore)).coerceAtLeast(0.1f).coerceAtMost(0.9f)
                viewBinding.layoutPkBlue.layoutParams.width = (viewBinding.layoutPk.width * process).toInt()
            }
            // Reassigning the same params object makes the view pick up the changed width.
            viewBinding.layoutPkBlue.layoutParams = viewBinding.layoutPkBlue.layoutParams
            viewBinding.layoutPk.requestLayout()
        }
        if (info.audiences.isNotEmpty()) {
            viewBinding.ivNoOneHelp.isVisible = false
            viewBinding.rvAudience.isVisible = true
            val adapter = AudienceAdapter()
            adapter.setList(info.audiences)
            // The decoration gets a negative value of -10.dp.
            viewBinding.rvAudience.addItemDecoration(MarginDecoration(-10.dp))
            viewBinding.rvAudience.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            viewBinding.rvAudience.adapter = adapter
        } else {
            viewBinding.ivNoOneHelp.isVisible = true
            viewBinding.rvAudience.isVisible = false
        }

        val adapter = DiamonAdapter()
        adapter.setList(info.diamonds)
        // The height is fixed at 58.dp, the same height each pack item sets on itself, so the
        // two-column grid shows a single row of that height.
        viewBinding.rvRechargeItems.layoutParams.height = 58.dp
        viewBinding.rvRechargeItems.addItemDecoration(DivideWidthDecoration(10.dp))
        viewBinding.rvRechargeItems.closeDefaultAnimator()
        viewBinding.rvRechargeItems.layoutManager = GridLayoutManager(context, 2)
        viewBinding.rvRechargeItems.adapter = adapter
        // Only updates the pay amount; the highlight change is done in the item's click handler.
        adapter.listener = {
            setPayInfo(it.count, it.price)
        }
        viewBinding.tvOk.layoutParams.height = 40.dp
        viewBinding.layoutOk.layoutParams.height = 62.dp
    }

    /**
     * Read-only horizontal list of helper avatars; it has no selection or clicks.
     */
    private class AudienceAdapter : RecyclerView.Adapter<AudienceAdapter.VH>() {
        private var mList = arrayListOf<AccountItem>()

        inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_pay_notice_dialog_a_audience,
                parent, false
            )
        ) {
            // Kotlin runs init blocks and property initializers in the order they are written. So
            // binding is not yet set in this first block and is ready in the second.
            init {
                itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }

            private val binding = ItemPayNoticeDialogAAudienceBinding.bind(itemView)

            init {
                listOf(itemView, binding.ivAvatar, binding.ivAvatarStroke).forEach {
                    // Forces the item and both avatar layers to 28.dp.
                    it.size(28.dp)
                }
            }

            fun onBindView(account: AccountItem) {
                // Requests the icon in a version tied to the width constant WIDTH_100 from
                // QiniuUtils, then loads it cropped to a circle.
                binding.ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(account.icon, QiniuUtils.WIDTH_100))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        fun setList(list: List<AccountItem>) {
            // Copies the list, so later changes to the caller's list do not reach the adapter
            // until setList is called again.
            this.mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): AccountItem {
            return mList[position]
        }
    }

    /**
     * Inner so it can call the dialog's getString and getMoneyText. selectPosition is the single
     * selected index, starting at 0.
     */
    private inner class DiamonAdapter : RecyclerView.Adapter<DiamonAdapter.VH>() {
        private var mList = arrayListOf<Diamond>()
        private var selectPosition = 0
        var listener: ((Diamond) -> Unit)? = null

        inner class VH(parent: ViewGroup) : BindingViewHolder<ItemPayNoticeDialogADiamonBinding>(parent, R.layout.item_pay_notice_dialog_a_diamon) {
            init {
                itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                // Uses layoutPosition for the tapped row. It redraws only the old and new rows
                // when the choice changes. The listener fires even when the same item is tapped
                // again.
                itemView.setOnClickListener {
                    val oldSelectPosition = selectPosition
                    selectPosition = layoutPosition
                    if (oldSelectPosition != selectPosition) {
                        notifyItemChanged(oldSelectPosition)
                        notifyItemChanged(selectPosition)
                    }
                    listener?.invoke(getItem(selectPosition))
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                itemView.layoutParams.height = 58.dp
            }

            private val viewBinding = binding
            fun onBindView(diamond: Diamond, isSelected: Boolean) {
                // Selection is shown only by swapping the background drawable.
                if (isSelected) {
                    itemView.setBackgroundResource(R.drawable.shape_9abdfe_stoke_a6d0ff_white_1dp_corner_6dp)
                } else {
                    itemView.setBackgroundResource(R.drawable.shape_422700d0_corner_6dp)
                }
                // The price text is set here through the currency format string; setItem passes
                // the whole item to the data-binding layout.
                viewBinding.tvPrice.text = getString(com.dorbetia.resource.R.string.live_fmt_rmb, getMoneyText(diamond.price))
                binding.setItem(diamond)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position), position == selectPosition)
        }

        fun setList(list: List<Diamond>) {
            // Replaces the items but keeps selectPosition, so the same index stays highlighted.
            this.mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): Diamond {
            return mList[position]
        }
    }

    /**
     * Returns true, matching the data-binding item layouts and setItem calls used above.
     */
    override fun useDataBinding(): Boolean {
        return true
    }

    override fun bindListener() {
        viewBinding.tvOk.setOnClickListener {
            // Always uses WE_CHAT_PAY; which pack is bought comes from the last setPayInfo call.
            pay(ISelectPayWay.PayWay.WE_CHAT_PAY)
            click("微信充值")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewBinding.layoutClose.setOnClickListener {
            // The close click is recorded before the dismiss.
            click("点击关闭")
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onPayResult(result: PayResult) {
        // Only code 0 is handled. Any other result leaves the dialog open so the user can try
        // again.
        if (result.resultCode == 0) {
            dismissAllowingStateLoss()
            // After a successful pay, posts an event to open the gift panel on tab 0.
            EventBus.getDefault().post(OpenGiftEvent(tab = 0))
        }
    }

    override fun setBtnClickable(clickable: Boolean) {
        // Only the OK button is switched; close and the pack items stay clickable.
        listOfNotNull(viewBinding.tvOk).forEach {
            it.isClickable = clickable
        }
    }
}
