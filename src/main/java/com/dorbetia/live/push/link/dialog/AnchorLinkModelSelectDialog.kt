/*
 * A bottom-sheet dialog for choosing among three link modes (two, three or four people). It
 * returns the choice through onConfirm when the confirm button is tapped. initView fills in the
 * navigation bar and the three labels. bindListener wires each row to updateSelect with index 0, 1
 * or 2. updateSelect repaints all three rows so that only one is highlighted, and records the
 * matching mode in lastModel, which confirm later reads.
 */
package com.dorbetia.live.push.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.base.library.R
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.push.databinding.DialogAnchorLinkModelSelectBinding
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.sawa.base.extension.getColorGlobal

class AnchorLinkModelSelectDialog : BaseBottomCompatDialogFragment() {
    private val binding by viewBinding<DialogAnchorLinkModelSelectBinding>()
    /**
     * Null is allowed: confirm then only dismisses the dialog without reporting a mode.
     */
    var onConfirm: ((LiveCallModeEnum) -> Unit)? = null //点确定时，返回当前选择的连麦模式

    //当前选中的连麦模式
    private var lastModel = LiveCallModeEnum.MODE_TWO

    override fun initView() {
        binding.zpuiNavigation.title(com.dorbetia.resource.R.string.live_anchor_link_select_mode)
            .titleWeyay700()
            .titleColor(getColorGlobal(R.color.T_100))
            .startIcon {
                // Closing from the start icon dismisses without calling onConfirm, so any
                // selection made in the dialog is discarded.
                dismissAllowingStateLoss()
            }
            .startIconTint(getColorGlobal(R.color.T_100))

        binding.tvModel2.text = getString(com.dorbetia.resource.R.string.live_anchor_link_mode_2)
        binding.tvModel3.text = getString(com.dorbetia.resource.R.string.live_anchor_link_mode_3)
        binding.tvModel4.text = getString(com.dorbetia.resource.R.string.live_anchor_link_mode_4)
    }

    override fun bindListener() {
        // Passes lastModel as it stands, so confirming without tapping any row reports MODE_TWO.
        binding.btOpen.setAntiShakeListener {
            onConfirm?.invoke(lastModel)
            dismissAllowingStateLoss()
        }

        binding.llModel2.setAntiShakeListener {
            // Tapping the row that is already selected returns early, which skips repainting the
            // icons and colours.
            if (lastModel == LiveCallModeEnum.MODE_TWO) {
                return@setAntiShakeListener
            }
            // Index 0 maps to MODE_TWO inside updateSelect.
            updateSelect(0)
        }

        binding.llModel3.setAntiShakeListener {
            if (lastModel == LiveCallModeEnum.MODE_THREE) {
                return@setAntiShakeListener
            }
            // Index 1 maps to MODE_THREE inside updateSelect.
            updateSelect(1)
        }

        binding.llModel4.setAntiShakeListener {
            if (lastModel == LiveCallModeEnum.MODE_FOUR) {
                return@setAntiShakeListener
            }
            // Index 2 falls into the else branch of updateSelect, as any value other than 0 or 1
            // would, and selects MODE_FOUR.
            updateSelect(2)
        }
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    /**
     * Every branch sets all three icons and all three text colours, not just the old and new rows,
     * so the result does not depend on which row was selected before. For example, updateSelect(1)
     * gives row 3 the selected icon and the B_brand1_nor colour, gives rows 2 and 4 the unselect
     * icons and T_300, and sets lastModel to MODE_THREE.
     */
    private fun updateSelect(model: Int) {
        when (model) {
            0 -> {
                binding.ivModel2.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_2_selected)
                binding.ivModel3.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_3_unselect)
                binding.ivModel4.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_4_unselect)

                binding.tvModel2.setTextColorRes(R.color.B_brand1_nor)
                binding.tvModel3.setTextColorRes(R.color.T_300)
                binding.tvModel4.setTextColorRes(R.color.T_300)

                lastModel = LiveCallModeEnum.MODE_TWO
            }
            1 -> {
                binding.ivModel2.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_2_unselect)
                binding.ivModel3.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_3_selected)
                binding.ivModel4.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_4_unselect)

                binding.tvModel2.setTextColorRes(R.color.T_300)
                binding.tvModel3.setTextColorRes(R.color.B_brand1_nor)
                binding.tvModel4.setTextColorRes(R.color.T_300)

                lastModel = LiveCallModeEnum.MODE_THREE
            }
            else -> {
                binding.ivModel2.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_2_unselect)
                binding.ivModel3.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_3_unselect)
                binding.ivModel4.setImageResource(com.dorbetia.live.push.R.drawable.anchor_link_model_people_4_selected)

                binding.tvModel2.setTextColorRes(R.color.T_300)
                binding.tvModel3.setTextColorRes(R.color.T_300)
                binding.tvModel4.setTextColorRes(R.color.B_brand1_nor)

                lastModel = LiveCallModeEnum.MODE_FOUR
            }
        }
    }

    companion object {
        /**
         * 显示的TAG
         */
        const val TAG = "AnchorLinkModelSelectDialog"
    }
}
