/*
 * Shows the fans-club invisibility setting as a single switch, either as a full screen or inside a
 * dialog. Once the view exists, it adjusts the top bar, asks the view model for the common
 * settings, and wires the switch. The loaded settings set the switch's initial state. Each toggle
 * sends the new value to the view model. A success is tracked with the screen mode, and a failure
 * shows any server toast and flips the switch back.
 */
package com.dorbetia.live.fansclub.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.live.base.design.widget.LiveSwitch
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dorbetia.android.binding.FragmentViewBindingDelegate
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.databinding.FragmentFansInvisibilityBinding
import com.dorbetia.live.utils.track.MoreSettingSaUtils
import com.dorbetia.live.viewmodel.MoreSettingViewmodel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.isNotNullOrEmpty
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 隐身设置 Fragment
 */
class FansInvisibilityFragment : BaseFragment() {

    private val binding by FragmentViewBindingDelegate(this) { FragmentFansInvisibilityBinding.inflate(layoutInflater) }

    private val viewmodel: MoreSettingViewmodel by viewModels()

    /**
     * Called when the top bar's start icon is tapped. The host supplies it, and if it is null the
     * tap does nothing beyond tracking.
     */
    var onFinish: (() -> Unit)? = null

    companion object {
        const val IS_DIALOG = "is_dialog"

        fun create(isDialog: Boolean = true) : FansInvisibilityFragment {
            return FansInvisibilityFragment().apply {
                arguments = Bundle().apply {
                    // Uses the literal key, which equals IS_DIALOG. create defaults to dialog
                    // mode, but a fragment with no arguments reads as full screen.
                    putBoolean("is_dialog", isDialog)
                }
            }
        }
    }

    //是否弹窗使用
    private val isDialog by lazy {
        arguments?.getBoolean(IS_DIALOG, false) ?: false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated from the fragment's own layoutInflater, so container is not
        // used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
        observe()
    }

    private fun initView() {
        // Only full-screen mode draws under the status bar. The bar gets top padding, and its
        // height grows by the same amount.
        if (!isDialog){
            binding.zpuiNavigation.apply {
                val statusBarHeight = BarUtils.getStatusBarHeight()
                setPadding(0, statusBarHeight, 0, 0)
                // A fixed positive height is extended. For example, 120 px with a 60 px status bar
                // becomes 180. Otherwise the top bar dimension plus the status bar height is used.
                if (layoutParams.height > 0) {
                    layoutParams.height += statusBarHeight
                } else {
                    layoutParams.height =
                        resources.getDimensionPixelSize(R.dimen.topbar_height) + statusBarHeight
                }
            }
        }
        viewmodel.fetchCommonSetting()
        binding.zpuiNavigation.title(R.string.live_fans_club_setting_title)
            .startIcon {
                onFinish?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
    }

    private fun bind() {
        binding.viewSwitch.apply {
            onCheckListener = object : LiveSwitch.OnCheckListener {
                override fun onChecked(view: View, isCheck: Boolean) {
                    viewmodel.setFansInvisibility(isCheck)
                }
            }
        }
    }

    private fun observe() {
        viewmodel.commonSettingLiveData.observe(viewLifecycleOwner) {
            binding.viewSwitch.setCheck(it.fansInvisibility)
        }
        viewmodel.fansInvisibilityLiveData.observe(viewLifecycleOwner) {
            MoreSettingSaUtils.trackFansclubAnonymousSetClick(it, if(isDialog) "half_screen" else "full_screen")
        }
        viewmodel.fansInvisibilityLiveData.errorLiveData.observe(viewLifecycleOwner) {
            if (it is ServerException) {
                if (it.toast.isNotNullOrEmpty()) {
                    Toasty.showShort(it.toast)
                }
            }
            // Inverts whatever the switch currently shows, undoing the toggle whose request
            // failed.
            binding.viewSwitch.setCheck(!binding.viewSwitch.isChecked)
        }
    }
}
