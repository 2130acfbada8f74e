/*
 * Full-screen dialog describing one benefit, with its title, description, animated icon and a
 * color theme chosen by type. initView fills the views from the benefit. In debug builds, a long
 * press on the icon lets a new icon be picked; it is written back into benefit.iconExpand and
 * shown by running initView again. The close icon dismisses with state loss allowed.
 */
package com.dorbetia.live.widget.dialog.fans

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.base.widget.dialog.IconDebugDialog
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.databinding.DialogFansBenefitBinding

/**
 * type is compared against the Type constants; any other value leaves the layout's own background
 * and close icon tint.
 */
class BenefitDescDialog(val benefit: StreamerLevelBenefit, val type: Int)
    : FullScreenDialogFragment() {

    object Type {
        //用户等级弹窗
        const val USER_LEVEL = 0
        //伙伴等级弹窗
        const val STREAMER_LEVEL = 1
    }

    private val binding
        get() = mBinding as DialogFansBenefitBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogFansBenefitBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.tvTitle.text = benefit.titleExpand
        binding.tvContent.text = benefit.descExpand
        // Falls back to the plain icon when the expanded icon is empty.
        val icon = benefit.iconExpand.ifEmpty {
            benefit.icon
        }
        binding.ivIcon.load(icon, loop = true, QiniuUtils.WIDTH_200)
        // Only an action with this route prefix shows the confirm button, which opens the room
        // manager list activity looked up by class name. Other actions leave the button as the
        // layout sets it.
        if (benefit.action.startsWith("zvodpush://dorbetia/main/navPush/RoomManagers")) {
            binding.btnConfirm.isVisible = true
            binding.btnConfirm.setOnClickListener {
                it.context.startActivity(Intent(it.context,
                    Class.forName("com.dorbetia.live.push.activity.manager.RoomManagerListActivity")))
            }
        }
        when (type) {
            Type.USER_LEVEL -> {
                binding.container.setBackgroundResource(R.drawable.gradient_d2ecff_f6fbff_ffffff_corner_20dp)
                binding.ivClose.imageTintList = ColorStateList.valueOf( Color.parseColor("#A9CFDF") )
            }
            Type.STREAMER_LEVEL -> {
                binding.container.setBackgroundResource(R.drawable.gradient_ddcfff_faf6ff_ffffff_corner_20dp)
                binding.ivClose.imageTintList = ColorStateList.valueOf( Color.parseColor("#C2ACED") )
            }
        }
    }

    override fun bindListener() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        if (DevConstants.DEBUG) {
            binding.ivIcon.setOnLongClickListener {
                IconDebugDialog
                    .Builder(it.context)
                    .show { icon ->
                        benefit.iconExpand = icon
                        // Running initView again reloads the icon and also reapplies the texts,
                        // the confirm button and the theme.
                        initView()
                    }
                true
            }
        }
    }
}
