/*
 * Presents one streamer level benefit full screen. show() copies the benefit's expanded title,
 * description and icon, plus its action, into the arguments, and onCreate reads them back into
 * fields. initView then renders those fields into the binding that onViewBinding creates. In debug
 * builds, a long press on the root lets the icon be swapped while the dialog is open.
 */
package com.dorbetia.live.fansclub.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.base.widget.dialog.IconDebugDialog
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.databinding.DialogFansClubBenefitBinding

class FansClubBenefitDialog : FullScreenDialogFragment() {

    /**
     * This cast holds only because onViewBinding returns a DialogFansClubBenefitBinding; it would
     * fail if that method inflated another binding type.
     */
    private val binding: DialogFansClubBenefitBinding
        get() = mBinding as DialogFansClubBenefitBinding

    private var title = ""
    private var desc = ""
    private var icon = ""
    private var action = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(KEY_TITLE, "")
            desc = it.getString(KEY_DESC, "")
            icon = it.getString(KEY_ICON, "")
            action = it.getString(KEY_ACTION, "")
        }
    }

    /**
     * Reads only the fields, so it can be rerun to repaint after the icon changes, as the debug
     * long press does.
     */
    override fun initView() {
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        binding.ivIcon.load(icon, true, QiniuUtils.WIDTH_200)
    }

    override fun bindListener() {
        binding.apply {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            if (DevConstants.DEBUG) {
                root.setOnLongClickListener {
                    // The value passed to the callback replaces icon, and initView reruns to
                    // reload the image. Returning true consumes the long press.
                    IconDebugDialog.Builder(it.context).show {
                        icon = it
                        initView()
                    }
                    true
                }
            }
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Inflates with the container's context and attachToRoot set to false, so it does not
        // attach the view to the container itself.
        return DialogFansClubBenefitBinding.inflate(LayoutInflater.from(container.context), container, false)
    }

    companion object {
        private const val TAG = "FansClubBenefitDialog"
        private const val KEY_TITLE = "key_title"
        private const val KEY_DESC = "key_desc"
        private const val KEY_ICON = "key_icon"
        private const val KEY_ACTION = "key_action"

        fun show(fm: FragmentManager, benefit: StreamerLevelBenefit) {
            val dialog = FansClubBenefitDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, benefit.titleExpand)
            bundle.putString(KEY_DESC, benefit.descExpand)
            // Prefers the expanded icon and falls back to the plain icon when iconExpand is empty.
            // For example, "" and "a.png" give "a.png".
            bundle.putString(KEY_ICON, benefit.iconExpand.ifEmpty { benefit.icon })
            bundle.putString(KEY_ACTION, benefit.action)
            dialog.arguments = bundle
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }

}
