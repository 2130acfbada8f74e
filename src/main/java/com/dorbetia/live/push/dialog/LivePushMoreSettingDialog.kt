/*
 * A bottom dialog for the streamer with two rows: font size and audience invisibility. The
 * invisibility row's label follows PushMoreSettingHelper's flag, so it is read once when the view
 * is built and then kept in step by a LiveData observer. Tapping the font-size row hands control
 * to a host-supplied callback. Tapping the invisibility row opens RoomInvisibilityActivity.
 */
package com.dorbetia.live.push.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.binding.FragmentViewBindingDelegate
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.live.push.activity.RoomInvisibilityActivity
import com.dorbetia.live.push.databinding.DialogLivepushMoreSettingBinding
import com.dorbetia.live.utils.track.MoreSettingSaUtils
import com.dorbetia.resource.R

/**
 * 推流端更多设置：字体大小设置和现身/隐身设置
 */
class LivePushMoreSettingDialog : BaseBottomDialogFragment() {

    /**
     * Set by the host, which receives this dialog when the row is tapped. If it is null, the
     * font-size row only records its click event.
     */
    var gotoFontSizeSetting: ((LivePushMoreSettingDialog)->Unit)? = null

    private val binding: DialogLivepushMoreSettingBinding by FragmentViewBindingDelegate(this) {
        DialogLivepushMoreSettingBinding.inflate(layoutInflater)
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
       return binding
    }

    override fun dialogHeight(): Int = 248.dp

    override fun initView() {
        // Fills the label from the current flag right away, so the text is correct before any
        // LiveData emission arrives.
        binding.tvInvisible.text = getString(if (PushMoreSettingHelper.roomInvisibility) R.string.live_audience_invisible_open else R.string.live_audience_invisible_close)
        // Tied to viewLifecycleOwner, so the label updates while the view exists and stops when
        // the view is destroyed. A change made in the invisibility screen is then reflected on
        // return.
        PushMoreSettingHelper.roomInvisibilityLiveData.observe(viewLifecycleOwner) {
            binding.tvInvisible.text =
                getString(if (it) R.string.live_audience_invisible_open else R.string.live_audience_invisible_close)
        }
    }

    override fun bindListener() {
        binding.llTextsizeSetting.setAntiShakeListener {
            MoreSettingSaUtils.trackFontSizeEntranceClick()
            gotoFontSizeSetting?.invoke(this)
        }
        binding.llAudienceInvisible.setAntiShakeListener {
            //界面切换
            MoreSettingSaUtils.trackAudienceAnonymousClick()
            // Starts a separate activity from the dialog's context and does not dismiss the
            // dialog.
            requireContext().startActivity(Intent(requireContext(), RoomInvisibilityActivity::class.java))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is only available once the dialog exists, so the slide animation is set here
        // rather than during construction.
        this.dialog?.window?.setWindowAnimations(com.dorbetia.live.base.R.style.bottom_slide_dialog_style)

    }

}
