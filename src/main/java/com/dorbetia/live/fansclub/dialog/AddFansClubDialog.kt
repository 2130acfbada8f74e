/*
 * Shows a 300dp-wide dialog about joining a fans club. show() packs the avatar URL, nickname and
 * fan count into the fragment arguments, and onCreate unpacks them into fields. initView later
 * fills the avatar, title and message from those fields, so the arguments must be set before the
 * fragment is created. The close icon and the OK button both only dismiss the dialog.
 */
package com.dorbetia.live.fansclub.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.dp
import com.dorbetia.live.R
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.databinding.DialogNewAddFansClubBinding

/**
 * 加入粉丝团弹窗
 */
class AddFansClubDialog : BaseDialogFragment() {

    /**
     * The delegate inflates this from the fragment's layoutInflater, and onCreateView returns its
     * root as the dialog content.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        DialogNewAddFansClubBinding.inflate(layoutInflater)
    }

    /**
     * Empty strings and zero are the defaults when no arguments arrive, so the message still
     * formats and the count shows as 1.
     */
    private var icon: String = ""
    private var nickname: String = ""
    private var fansCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            icon = it.getString(KEY_ICON, "")
            nickname = it.getString(KEY_NICKNAME, "")
            fansCount = it.getInt(KEY_FANS_COUNT, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fixes the width at 300dp and lets the height follow the content. The safe calls make
        // this a no-op when there is no dialog or window.
        dialog?.window?.setLayout(300.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_new_add_fans_club
    }

    override fun initView() {
        binding.ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(icon, QiniuUtils.WIDTH_200))
        binding.tvTitle.text = getString(com.dorbetia.resource.R.string.live_fans_club_congratulation)
        // The format string takes the nickname first and then the number. The number shown is
        // fansCount + 1, so a count of 41 passed to show() displays 42.
        binding.tvContent.text = String.format(getString(com.dorbetia.resource.R.string.live_fans_add_club_success), nickname, (fansCount + 1))
    }

    override fun bindListener() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "AddFansClubDialog"
        private const val KEY_ICON = "key_icon"
        private const val KEY_NICKNAME = "key_nickname"
        private const val KEY_FANS_COUNT = "key_fans_count"
        fun show(fm: FragmentManager, icon: String, nickname: String, fansCount: Int) {
            val dialog = AddFansClubDialog()
            val bundle = Bundle()
            bundle.putString(KEY_ICON, icon)
            bundle.putString(KEY_NICKNAME, nickname)
            bundle.putInt(KEY_FANS_COUNT, fansCount)
            dialog.arguments = bundle
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }
}
