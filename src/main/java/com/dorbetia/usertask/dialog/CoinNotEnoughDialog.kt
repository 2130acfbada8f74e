/*
 * Shows a wrap-content popup that taps outside cannot close. The gain-coin button dismisses it and
 * posts a GotoGainCoinEvent on the default EventBus, while the close icon only dismisses it.
 * Window size and the outside-touch rule are set in onActivityCreated, once the dialog window
 * exists.
 */
package com.dorbetia.usertask.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.setting.databinding.DialogCoinNotEnoughBinding
import com.dorbetia.usertask.event.GotoGainCoinEvent
import org.greenrobot.eventbus.EventBus

class CoinNotEnoughDialog: FullScreenDialogFragment2<DialogCoinNotEnoughBinding>() {

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogCoinNotEnoughBinding {
        // The inflater parameter is ignored. The layout is inflated from the container's context
        // and is not attached, so the caller decides where it goes.
        return DialogCoinNotEnoughBinding.inflate(LayoutInflater.from(container.context), container, false)
    }
    override fun initView() {
        // 空的init即可
    }

    override fun bindListener() {
        binding.btGainCoin.setOnClickListener {
            // Dismissal comes first, so the dialog is already closing when a subscriber reacts to
            // the event.
            dismissAllowingStateLoss()
            EventBus.getDefault().post(GotoGainCoinEvent())
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
