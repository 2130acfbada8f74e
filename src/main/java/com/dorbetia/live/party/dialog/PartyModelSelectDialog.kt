/*
 * A bottom-sheet dialog that offers three party layouts and passes the one chosen to onOpenParty
 * when the open button is tapped. initView sets up the navigation bar and labels, then draws the
 * starting selection without a fade. Taps on each option row go through updateSelect, which swaps
 * the icons and text colors, sets the tip text and records lastModel; the open button then reads
 * lastModel. The companion show skips the dialog entirely when PartyModeChangeHelper already holds
 * a mode.
 */
package com.dorbetia.live.party.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.dorbetia.android.binding.viewBinding
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.databinding.DialogPartyModelSelectBinding
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.sawa.base.extension.getColorGlobal

class PartyModelSelectDialog : BaseBottomCompatDialogFragment() {
    private val binding: DialogPartyModelSelectBinding by viewBinding()
    /**
     * Receives lastModel when the open button is tapped; while it is null, that tap does nothing,
     * and the dialog does not dismiss itself after calling it.
     */
    var onOpenParty: ((LiveRoomPartyLayoutEnum) -> Unit)? = null
    /**
     * The selection currently drawn, starting at LAYOUT_1; only the last step of updateSelect
     * changes it.
     */
    private var lastModel = LiveRoomPartyLayoutEnum.LAYOUT_1
    override fun initView() {
        binding.zpuiNavigation.title(com.dorbetia.resource.R.string.live2_party_model_select_title)
            .titleWeyay700()
            .titleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_100))
            .startIcon(
                com.dorbetia.resource.R.drawable.ic_common_close,
                View.OnClickListener { dismissAllowingStateLoss() })
            .startIconTint(getColorGlobal(com.dorbetia.base.library.R.color.T_100))
        // The three labels are set here in code; note the row mapping used below: row 3 means
        // LAYOUT_3, row 7 means LAYOUT_1 and row 9 means LAYOUT_2.
        binding.tvModel3.text = getString(com.dorbetia.resource.R.string.live2_party_model_people_2)
        binding.tvModel7.text = getString(com.dorbetia.resource.R.string.live2_party_model_people_6)
        binding.tvModel9.text = getString(com.dorbetia.resource.R.string.live2_party_model_people_8)
        // Drawn without the fade. A remembered helper mode wins over the default, but when the
        // dialog is opened through show that mode was null, so this paints LAYOUT_1.
        updateSelect(PartyModeChangeHelper.lastSelectMode ?: lastModel, false)
    }

    override fun bindListener() {
        binding.btOpen.setAntiShakeListener {
            // Sends whatever updateSelect last stored, so the default LAYOUT_1 is sent if no row
            // was tapped.
            onOpenParty?.invoke(lastModel)
        }
        binding.llModel3.setAntiShakeListener {
            // Tapping the row that is already selected returns early, so the tip does not fade in
            // again.
            if (lastModel == LiveRoomPartyLayoutEnum.LAYOUT_3) return@setAntiShakeListener
            updateSelect(LiveRoomPartyLayoutEnum.LAYOUT_3)
        }
        binding.llModel7.setAntiShakeListener {
            // The row named 7 selects LAYOUT_1, not a layout named after its number.
            if (lastModel == LiveRoomPartyLayoutEnum.LAYOUT_1) return@setAntiShakeListener
            updateSelect(LiveRoomPartyLayoutEnum.LAYOUT_1)
        }
        binding.llModel9.setAntiShakeListener {
            if (lastModel == LiveRoomPartyLayoutEnum.LAYOUT_2) return@setAntiShakeListener
            updateSelect(LiveRoomPartyLayoutEnum.LAYOUT_2)
        }
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Taps use the default fade; only the first draw from initView passes false.
     */
    private fun updateSelect(layoutEnum: LiveRoomPartyLayoutEnum, withAnim: Boolean = true) {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.ivModel3.setImageResource(com.dorbetia.live.R.drawable.party_model_people_3_selected)
                binding.ivModel7.setImageResource(com.dorbetia.live.R.drawable.party_model_people_7_unselect)
                binding.ivModel9.setImageResource(com.dorbetia.live.R.drawable.party_model_people_9_unselect)
                binding.tvModel3.setTextColorRes(com.dorbetia.base.library.R.color.B_brand1_nor)
                binding.tvModel7.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
                binding.tvModel9.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                binding.ivModel3.setImageResource(com.dorbetia.live.R.drawable.party_model_people_3_unselect)
                binding.ivModel7.setImageResource(com.dorbetia.live.R.drawable.party_model_people_7_unselect)
                binding.ivModel9.setImageResource(com.dorbetia.live.R.drawable.party_model_people_9_selected)
                binding.tvModel3.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
                binding.tvModel7.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
                binding.tvModel9.setTextColorRes(com.dorbetia.base.library.R.color.B_brand1_nor)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.ivModel3.setImageResource(com.dorbetia.live.R.drawable.party_model_people_3_unselect)
                binding.ivModel7.setImageResource(com.dorbetia.live.R.drawable.party_model_people_7_selected)
                binding.ivModel9.setImageResource(com.dorbetia.live.R.drawable.party_model_people_9_unselect)
                binding.tvModel3.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
                binding.tvModel7.setTextColorRes(com.dorbetia.base.library.R.color.B_brand1_nor)
                binding.tvModel9.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
            }
        }
        // lastModel is written after the icons, colors and tip are updated, so it always matches
        // what is on screen.
        startTipsAnim(layoutEnum, withAnim)
        lastModel = layoutEnum
    }

    private fun startTipsAnim(layoutEnum: LiveRoomPartyLayoutEnum, withAnim: Boolean) {
        when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                binding.tvModelTips.setText(com.dorbetia.resource.R.string.live2_party_model_people_desc_2)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                binding.tvModelTips.setText(com.dorbetia.resource.R.string.live2_party_model_people_desc_8)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                binding.tvModelTips.setText(com.dorbetia.resource.R.string.live2_party_model_people_desc_6)
            }
        }
        if (withAnim) {
            // The fade starts at alpha 0, so each change briefly hides the tip and then fades it
            // in over 500 ms.
            ObjectAnimator.ofFloat(binding.tvModelTips, "alpha", 0f, 1f).apply {
                duration = 500
                start()
            }
        } else {
            // Without the fade, alpha is forced to 1 so the tip is fully visible on the first
            // draw.
            binding.tvModelTips.alpha = 1f
        }
    }

    /**
     * Touching outside never closes the sheet; the close icon in the navigation bar dismisses it.
     */
    override val isCanceledOnTouchOutside: Boolean
        get() = false

    companion object {
        // A previously chosen mode is reused directly without showing the dialog.
        fun show(
            manager: FragmentManager, tag: String,
            onOpenParty: ((LiveRoomPartyLayoutEnum) -> Unit)?
        ) {
            // In this path the callback runs at once and no fragment transaction happens, so
            // manager and tag go unused.
            val lastSelectMode = PartyModeChangeHelper.lastSelectMode
            if (lastSelectMode != null) {
                onOpenParty?.invoke(lastSelectMode)
                return
            }
            // The callback is set on the new instance before show commits the fragment.
            PartyModelSelectDialog().apply {
                this.onOpenParty = onOpenParty
            }.show(manager, tag)
        }
    }
}
